/*
 * Data access for the customer table. Each method gets a connection from ConnectionPool, runs one
 * parameterized statement, turns the rows or update count into a list, count, boolean or User, and
 * closes that connection before returning. No state is kept between calls, so the methods can be
 * called in any order. Most methods catch SQLException, print it and return their default result.
 * getAll, the two counters and getpassforgot throw it to the caller instead.
 */
package model;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserMod {

	/**
	 * Returns one page of customers. For example, limit 10 with offset 20 skips 20 rows and
	 * returns at most the next 10. There is no ORDER BY, so which rows make up a page is whatever
	 * order the database returns.
	 */
	public List<User> getAll(int limit, int offset) throws SQLException {
		PreparedStatement getal = null;
		List<User> result = new ArrayList<User>();
		Connection con = new ConnectionPool().getConnection();
		getal = con.prepareStatement("select * from customer limit ? offset ?");
		getal.setInt(1, limit);
		getal.setInt(2, offset);
		ResultSet rs = getal.executeQuery();
		while (rs.next()) {
			// Columns are read by position from 2 to 8, so column 1 is not read, and the mapping
			// depends on the table keeping this column order.
			String user = rs.getString(2);
			String pass = rs.getString(3);
			String email = rs.getString(4);
			String address = rs.getString(5);
			String phone = rs.getString(6);
			String realname = rs.getString(7);
			String cmnd = rs.getString(8);
			User userx = new User(user, pass, email, address, phone, realname, cmnd);
			result.add(userx);

		}
		con.close();
		return result;
	}

	/**
	 * count(id) always yields exactly one row, so the loop assigns once. It counts rows with a
	 * non-null id.
	 */
	public int recordsnumberUser() throws SQLException {
		PreparedStatement recornumb = null;
		int record = 0;
		Connection con = new ConnectionPool().getConnection();
		recornumb = con.prepareStatement("select count(id) from customer");
		ResultSet rs2 = recornumb.executeQuery();
		while (rs2.next()) {
			record = rs2.getInt(1);
		}
		con.close();
		return record;
	}

	/**
	 * Returns true only if at least one row had this user name. An unknown name gives false
	 * without any error.
	 */
	public boolean DeleteaCustomer(String username) {
		PreparedStatement delpd = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			delpd = con.prepareStatement("DELETE FROM customer WHERE user = ?");
			delpd.setString(1, username);
			int number = delpd.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Removes every customer row. On an already empty table the update count is 0, so this returns
	 * false.
	 */
	public boolean DeleteAllCustomer() {
		PreparedStatement delallpd = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			delallpd = con.prepareStatement("DELETE FROM customer");
			int number = delallpd.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean Register(User user) {
		PreparedStatement sqlr = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// The seven placeholders map, in order, to parameter indexes 1 to 7 set below. Adding
			// a column means changing both the list and the indexes.
			sqlr = con.prepareStatement(
					"insert into customer(user, pass, email, address, phone, realname, cmnd) values(?, ?, ?, ?, ?, ?, ?)");
			sqlr.setString(1, user.getUserName());
			sqlr.setString(2, user.getPassword());
			sqlr.setString(3, user.getEmail());
			sqlr.setString(4, user.getAddress());
			sqlr.setString(5, user.getPhone());
			sqlr.setString(6, user.getRealname());
			sqlr.setString(7, user.getCmnd());
			int number = sqlr.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The loop sets true on any matching row, so duplicate user names still give true. A name not
	 * in the table gives false.
	 */
	public boolean checkRegister(String userName) {
		boolean result = false;
		PreparedStatement sqlu = null;
		Connection con = new ConnectionPool().getConnection();
		try {
			sqlu = con.prepareStatement("select * from customer where user = ? ");
			sqlu.setString(1, userName);
			ResultSet rs = sqlu.executeQuery();
			while (rs.next()) {
				result = true;
			}
			con.close();
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same pattern as checkRegister, matched on the email column instead.
	 */
	public boolean checkEmail(String Email) {
		boolean result = false;
		PreparedStatement sqlu = null;
		Connection con = new ConnectionPool().getConnection();
		try {
			sqlu = con.prepareStatement("select * from customer where email = ? ");
			sqlu.setString(1, Email);
			ResultSet rs = sqlu.executeQuery();
			while (rs.next()) {
				result = true;
			}
			con.close();
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * True when a row matches both the user name and the password exactly as given by the User
	 * object.
	 */
	public boolean checkLogin(User user) {
		PreparedStatement sqll = null;
		boolean result = false;
		Connection c = new ConnectionPool().getConnection();
		try {
			sqll = c.prepareStatement("select * from customer where user = ? AND pass = ?");
			sqll.setString(1, user.getUserName());
			sqll.setString(2, user.getPassword());
			ResultSet rs = sqll.executeQuery();
			if (rs.next()) {
				result = true;
			}
			c.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Overwrites the stored password with the given value unchanged. Returns false when no row has
	 * that user name.
	 */
	public boolean changepass(String user, String pass) {
		PreparedStatement sqlcp = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			sqlcp = con.prepareStatement("update customer set pass = ? where user = ?");
			sqlcp.setString(1, pass);
			sqlcp.setString(2, user);
			int number = sqlcp.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same test as checkLogin but with plain strings. Any matching row makes the result true.
	 */
	public boolean checkpass(String user, String pass) {
		PreparedStatement sqlcpa = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();

		try {
			sqlcpa = con.prepareStatement("select * from customer where user = ? and pass = ?");
			sqlcpa.setString(1, user);
			sqlcpa.setString(2, pass);
			ResultSet rs = sqlcpa.executeQuery();

			while (rs.next()) {
				result = true;
			}
			con.close();
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Checks that the user name and email belong to the same row, the same pair that getpassforgot
	 * uses in its update.
	 */
	public boolean checkforgotpass(String user, String mail) {
		PreparedStatement sqlf = null;
		boolean result = false;
		Connection c = new ConnectionPool().getConnection();
		try {
			sqlf = c.prepareStatement("select * from customer where user = ? AND email = ?");
			sqlf.setString(1, user);
			sqlf.setString(2, mail);
			ResultSet rs = sqlf.executeQuery();
			if (rs.next()) {
				result = true;
			}
			c.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/** Sets a new random password for the forgotten one and returns it; the old one stops working. */
	public String getpassforgot(String user, String mail) throws SQLException, NoSuchAlgorithmException {
		// Draws a uniform number from 0 to 2^60-1 and writes it in base 36, giving at most 12
		// characters. It has fewer when the high digits are zero.
		String password = new BigInteger(60, new SecureRandom()).toString(36);
		PreparedStatement sqlgp = null;
		Connection con = new ConnectionPool().getConnection();
		sqlgp = con.prepareStatement("update customer set pass = ? where user = ? AND email = ?");
		// Only the MD5.encode form is stored. The plain value is what the method returns.
		sqlgp.setString(1, MD5.encode(password));
		sqlgp.setString(2, user);
		sqlgp.setString(3, mail);
		// The update count is not checked, so a password is returned even when no row matched the
		// user and email.
		sqlgp.executeUpdate();
		con.close();
		return password;
	}

	public User getUserInfo(String user) {
		PreparedStatement sqlui = null;
		// Starts as an empty User, which is returned unchanged when no row matches or the query
		// fails.
		User us = new User();
		Connection c = new ConnectionPool().getConnection();
		try {
			sqlui = c.prepareStatement("select * from customer where user = ?");
			sqlui.setString(1, user);
			ResultSet rs = sqlui.executeQuery();
			if (rs.next()) {
				String userx = rs.getString("user");
				String email = rs.getString("email");
				String address = rs.getString("address");
				String phone = rs.getString("phone");
				String realname = rs.getString("realname");
				String cmnd = rs.getString("cmnd");
				// The password field is set to an empty string rather than copied from the row.
				us = new User(userx, "", email, address, phone, realname, cmnd);
			}
			c.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return us;
	}
	/**
	 * The initial 1 is always replaced by the single count row, which runs the same query as
	 * recordsnumberUser.
	 */
	public int countercustomer() throws SQLException {
		PreparedStatement ct = null;
		int countercustomer = 1;
		Connection con = new ConnectionPool().getConnection();
		ct = con.prepareStatement("select count(id) from customer");
		ResultSet rs = ct.executeQuery();
		while (rs.next()) {
			countercustomer = rs.getInt(1);
		}
		con.close();
		return countercustomer;
	}
	/**
	 * Prints the result of getUserInfo for one user name, so the output format depends on User's
	 * toString.
	 */
	public static void main(String[] args) throws SQLException {
		System.out.println(new UserMod().getUserInfo("sampleuser"));
	}
}
