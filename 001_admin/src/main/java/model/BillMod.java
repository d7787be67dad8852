/*
 * Stores and reads purchase records in the bill table, taking a fresh connection from
 * ConnectionPool on each call. createbill inserts one BillInfo and reports success as a boolean.
 * getBill returns every bill of one user and lets SQL errors reach the caller.
 */
package model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BillMod {
     
    /**
     * Returns true when the insert changes at least one row; a SQLException is printed and yields
     * false. The id column is left out of the insert list.
     */
    public boolean createbill(BillInfo bill) {
        
        PreparedStatement createbill = null;
        boolean result = false;
        Connection con = new ConnectionPool().getConnection();
        try {
            createbill = con.prepareStatement("insert into bill(date, user, idproduct, payinfo, total, status) values(?, ?, ?, ?, ?, ?)");
            createbill.setString(1, bill.getDate());
            createbill.setString(2, bill.getUser());
            createbill.setString(3, bill.getIdproduct());
            createbill.setString(4, bill.getPayinfo());
            createbill.setDouble(5, bill.getTotal());
            createbill.setString(6, bill.getStatus());
            int number = createbill.executeUpdate();
            if (number > 0) {
                result = true;
            }          
            con.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }   
    
    public List<BillInfo> getBill(String user) throws SQLException {
        
        PreparedStatement getbill = null;
        List<BillInfo> result = new ArrayList<>();
        Connection con = new ConnectionPool().getConnection();
        
        // Columns are read by position, so the mapping below expects the order id, date, user,
        // idproduct, payinfo, total, status.
        getbill = con.prepareStatement("select * from bill where user = ?");
        getbill.setString(1, user);
        
        ResultSet rs = getbill.executeQuery();
        
        // A user with no bills gets an empty list, not null.
        while (rs.next()) {
            String id = rs.getString(1);
            String date = rs.getString(2);
            String usern = rs.getString(3);
            String idproduct = rs.getString(4);
            String payinfo = rs.getString(5);
            double total = rs.getDouble(6);
            String status = rs.getString(7);
            
            BillInfo bill = new BillInfo(id, date, usern, idproduct, payinfo, total, status);
            result.add(bill);
        }
        con.close();
        
        return result;
    }
    
    /**
     * Manual check that prints the bills of a sample user.
     */
    public static void main(String[] args) throws SQLException
    {
        String a = "demouser";
        System.out.println(new BillMod().getBill(a));
    }
}
