/*
 * Writes to the product table from ThongTinSanPham values: insert, update by id, delete by id,
 * delete all, and delete by one fixed status. Each method opens its own ConnectionPool connection
 * and runs one prepared statement. It returns true when executeUpdate reports at least one
 * affected row. A SQLException is printed and the method returns false. Nothing here reads
 * products back.
 */
package admin.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import model.ConnectionPool;
import model.ThongTinSanPham;

public class ProductMods {
	public ProductMods() {
		super();
	}

	//them san pham moi
	public boolean CreateProduct(ThongTinSanPham sp) {
		PreparedStatement createpd = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// The id is not in the column list, so ThongTinSanPham's id is never written. The six
			// values are bound in the order name, image, price, description, category, status.
			createpd = con.prepareStatement("insert into product(name, image, price, description, category, status)  values(?, ?, ?, ?, ?, ?)");
			createpd.setString(1, sp.getName());
			createpd.setString(2, sp.getImage());
			createpd.setDouble(3, sp.getPrice());
			createpd.setString(4, sp.getDescription());
			createpd.setString(5, sp.getCategory());
			createpd.setString(6, sp.getStatus());
			int number = createpd.executeUpdate();
			if (number > 0) {
				result = true;
			}
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	// Udate product
		public boolean EditProduct(String id, ThongTinSanPham sp) {
			PreparedStatement editpd = null;
			boolean result = false;
			Connection con = new ConnectionPool().getConnection();
			try {
				// Binds the same six fields as CreateProduct, then id as the seventh parameter for
				// the WHERE clause. Every listed column is overwritten with the value from sp.
				editpd = con.prepareStatement("update product set name = ?,image = ?,price = ?,description = ?, category = ?, status = ? where id = ?");
				editpd.setString(1, sp.getName());
				editpd.setString(2, sp.getImage());
				editpd.setDouble(3, sp.getPrice());
				editpd.setString(4, sp.getDescription());
				editpd.setString(5, sp.getCategory());
				editpd.setString(6, sp.getStatus());
				editpd.setString(7, id);
				int number = editpd.executeUpdate();
				if (number > 0) {
					result = true;
				}
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return result;
		}

	// xoa san pham
	public boolean DeleteProduct(String id) {
		PreparedStatement delpd = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// Returns false both when no row has that id and when the delete throws.
			delpd = con.prepareStatement("DELETE FROM product WHERE id = ?");
			delpd.setString(1, id);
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

	// Xoa tat ca
	public boolean DeleteAllProduct() {
		PreparedStatement delallpd = null;
		boolean result = false;
		Connection con = new ConnectionPool().getConnection();
		try {
			// Removes every product. Returns false if the table was already empty.
			delallpd = con.prepareStatement("DELETE FROM product");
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
	//delete all product is sold out
	public boolean DeleteAllProductSO() {
		PreparedStatement delallpd = null;
		boolean result = false;
		// Only rows whose status equals HetHang are removed, and rows with any other status stay.
		String dk = "HetHang";
		Connection con = new ConnectionPool().getConnection();
		try {
			delallpd = con.prepareStatement("DELETE FROM product where status = ?");
			delallpd.setString(1, dk);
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

	
	public static void main(String[] args) throws SQLException {
		// Builds a sample ThongTinSanPham and prints whether CreateProduct inserted it.
		ThongTinSanPham b = new ThongTinSanPham(1, null, "", 10, "", "", "");
		System.out.println(new ProductMods().CreateProduct(b));

	}
}
