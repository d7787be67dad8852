/*
 * Pages through, counts, changes the status of, and deletes rows of the bill table. Reads pass
 * SQLException to the caller, while writes catch it, print it and report false. Every method opens
 * a fresh ConnectionPool connection per call and closes it before returning. BillRecords gives the
 * row total that a caller can divide by limit to count the pages of getBill.
 */
package admin.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import model.BillInfo;
import model.ConnectionPool;

public class BillMods {
	public BillMods() {
		super();
	}

	// tra ve mot danh sach cac Bill
	public List<BillInfo> getBill(int limit, int offset) throws SQLException {
		PreparedStatement getBill = null;
		List<BillInfo> result = new ArrayList<BillInfo>();
		Connection con = new ConnectionPool().getConnection();
		// limit is the page size and offset is the number of rows skipped. For example, limit 10
		// and offset 20 return the 21st to 30th rows, in whatever order the database yields them,
		// since there is no ORDER BY.
		getBill = con.prepareStatement("select * from bill limit ? offset ?");
		getBill.setInt(1, limit);
		getBill.setInt(2, offset);
		ResultSet rs = getBill.executeQuery();
		while (rs.next()) {
			// Columns are read by position 1 to 7, so the bill table's column order must match id,
			// date, user, product id, pay info, total and status.
			String id = rs.getString(1);
			String date = rs.getString(2);
			String usern = rs.getString(3);
			String idproduct = rs.getString(4);
			String payinfo = rs.getString(5);
			double total = rs.getDouble(6);
			String status = rs.getString(7);
			BillInfo bill = new BillInfo(id, date, usern, idproduct, payinfo,
					total, status);
			result.add(bill);
		}
		con.close();
		return result;
	}

	public int BillRecords() throws SQLException {
		PreparedStatement billrc = null;
		int record = 0;
		Connection con = new ConnectionPool().getConnection();
		billrc = con.prepareStatement("select count(id) from bill");
		ResultSet rs2 = billrc.executeQuery();
		while (rs2.next()) {
			record = rs2.getInt(1);
		}
		con.close();
		return record;
	}

	// thay doi trang thai bill
	public boolean ChangeStatus(String id, String status) {
		PreparedStatement chgstt = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// Returns true only when a bill with the given id exists. An unknown id updates
			// nothing and gives false.
			chgstt = con.prepareStatement("update bill set status = ? where id = ?");
			chgstt.setString(1, status);
			chgstt.setString(2, id);
			int number = chgstt.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	// xoa bill
	public boolean DeleteBill(String id) {
		PreparedStatement delbill = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			delbill = con.prepareStatement("DELETE FROM bill WHERE id = ?");
			delbill.setString(1, id);
			int number = delbill.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	// Xoa tat ca bill
		public boolean DeleteAllBill() {
			PreparedStatement delallbill = null;
			boolean result = false;
			Connection con = new ConnectionPool().getConnection();
			try {
				// Removes every bill. Returns false when the table was already empty.
				delallbill = con.prepareStatement("DELETE FROM bill");
				int number = delallbill.executeUpdate();
				if (number > 0) {
					result = true;
				}
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return result;
		}
	public static void main(String[] args) throws SQLException {
		// Prints the current bill count.
		System.out.println(new BillMods().BillRecords());
	}
}
