/*
 * Reads and writes the announce table, and each method takes its own connection from
 * ConnectionPool and closes it before returning. The table is handled as a single announcement:
 * getAnnounce returns the last row read, and Update rewrites every row.
 */
package admin.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import model.ConnectionPool;

public class AnnounceMod {
	public AnnounceMod() {
		super();
	}

	// get announce
	public AnnounceInfo getAnnounce() throws SQLException {
		PreparedStatement getannounce = null;
		// If the table is empty, the caller gets an AnnounceInfo with two empty strings rather
		// than null.
		AnnounceInfo result = new AnnounceInfo("", "");
		Connection con = new ConnectionPool().getConnection();
		getannounce = con.prepareStatement("select * from announce");
		ResultSet rs = getannounce.executeQuery();
		while (rs.next()) {
			// Column 1 is skipped and columns 2 and 3 are read as date and content. Each later row
			// replaces the earlier one in result.
			String date = rs.getString(2);
			String content = rs.getString(3);
			AnnounceInfo announce = new AnnounceInfo(date, content);
			result = announce;
		}
		con.close();
		return result;
	}

	// tao thong tin an nghi
	public boolean CreateAnnounce(AnnounceInfo an) {
		PreparedStatement createan = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			createan = con
					.prepareStatement("insert into announce(date, content)  values(?, ?)");
			createan.setString(1, an.getDate());
			createan.setString(2, an.getContent());
			// executeUpdate returns the number of inserted rows, so true means at least one row
			// was added. A SQLException is printed and gives false.
			int number = createan.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;

	}

	public int recordsan() throws SQLException {
		PreparedStatement recornumb = null;
		int record = 0;
		Connection con = new ConnectionPool().getConnection();
		recornumb = con.prepareStatement("select count(id) from announce");
		ResultSet rs2 = recornumb.executeQuery();
		while (rs2.next()) {
			// Reads count(id). The count query yields one row, and record stays 0 only if no row
			// comes back.
			record = rs2.getInt(1);
		}
		con.close();
		return record;
	}

	public boolean Update(String date, String content) {
		PreparedStatement update = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			update = con
					.prepareStatement("update announce set date = ?, content = ?");
			update.setString(1, date);
			update.setString(2, content);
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

	public static void main(String[] args) throws SQLException {
		// Runs Update once with fixed values and prints whether any row changed.
		System.out.println(new AnnounceMod().Update("09/09/2011","SampleUser"));
		
	}
}
