/*
 * Provides all database access for the support table used by the Support servlet: listing,
 * counting, loading one row, and inserting, updating and deleting rows. Reads throw SQLException,
 * which the servlet turns into HTTP 500, while writes catch it, print it and return false. Each
 * call opens a new ConnectionPool connection and closes it at the end, so no state is kept between
 * calls.
 */
package admin.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import model.ConnectionPool;

public class SupportMod {
	public SupportMod() {
		super();
	}

	//get all support
	public List<SupportInfo> getAllSupport() throws SQLException {
		PreparedStatement getAllsp = null;
		List<SupportInfo> result = new ArrayList<SupportInfo>();
		Connection con = new ConnectionPool().getConnection();
		getAllsp = con.prepareStatement("select * from support");
		ResultSet rs = getAllsp.executeQuery();
		while (rs.next()) {
			// Columns are read by position: 1 is id, 2 yahoo, 3 name and 4 phone, matching the
			// order of the SupportInfo constructor.
			String id = rs.getString(1);
			String yahoo = rs.getString(2);
			String name = rs.getString(3);
			String phone = rs.getString(4);
			SupportInfo spi = new SupportInfo(id, yahoo, name, phone);
			result.add(spi);
		}
		con.close();
		return result;
	}

	//support records number
	public int recordsnumber() throws SQLException {
		PreparedStatement rcgetAllsp = null;
		int record = 0;
		Connection con = new ConnectionPool().getConnection();
		// The servlet compares this count with 5 before it allows a create.
		rcgetAllsp = con.prepareStatement("select count(id) from support");
		ResultSet rs2 = rcgetAllsp.executeQuery();
		while (rs2.next()) {
			record = rs2.getInt(1);
		}
		con.close();
		return record;
	}
	
	//get one support
	public SupportInfo getOneSupport(String id) throws SQLException {
		PreparedStatement getone = null;
		// A missing id yields a SupportInfo of four empty strings instead of null. If several rows
		// share the id, the last one read wins.
		SupportInfo result = new SupportInfo("", "", "", "");
		Connection con = new ConnectionPool().getConnection();
		getone = con.prepareStatement("select * from support where id = ?");
		getone.setString(1, id);
		ResultSet rs = getone.executeQuery();
		while (rs.next()) {
			String idx = rs.getString(1);
			String yahoo = rs.getString(2);
			String name = rs.getString(3);
			String phone = rs.getString(4);
			result = new SupportInfo(idx, yahoo, name, phone);
		}
		con.close();
		return result;
	}

	// tao support moi
	public boolean CreateSupport(SupportInfo spi) {
		PreparedStatement createsp = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// The id in spi is ignored and only yahoo, name and phone are inserted, so the
			// caller's placeholder id has no effect.
			createsp = con.prepareStatement("insert into support(yahoo, name, phone) values(?, ?, ?)");
			createsp.setString(1, spi.getYahoo());
			createsp.setString(2, spi.getName());
			createsp.setString(3, spi.getPhone());
			int number = createsp.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
	// edit support
	public boolean UpdateSupport(String id, SupportInfo spi) {
		PreparedStatement update = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// The id argument selects the row, not spi's own id. The servlet passes the same value
			// for both.
			update = con.prepareStatement("update support set yahoo = ?,name = ?,phone = ? where id = ?");
			update.setString(1, spi.getYahoo());
			update.setString(2, spi.getName());
			update.setString(3, spi.getPhone());
			update.setString(4, id);
			int number = update.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean DeleteSupport(String id){
		PreparedStatement delsp= null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// Returns false for an id that matches nothing. The servlet does not check this result
			// when it deletes by id or by checkbox.
			delsp = con.prepareStatement("DELETE FROM support WHERE id = ?");
			delsp.setString(1, id);
			int number = delsp.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	//xoa tat ca
	public boolean DeleteAllSupport(){
		PreparedStatement delallsp= null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// Removes every support row. The count then drops to 0, so the servlet's five-row cap
			// allows creates again.
			delallsp = con.prepareStatement("DELETE FROM support");
			int number = delallsp.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void main(String[] args) {
		// Running this main empties the support table and prints whether any row was removed.
		System.out.println(new SupportMod().DeleteAllSupport());
	}
}
