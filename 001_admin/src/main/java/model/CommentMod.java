/*
 * Reads, counts, adds and deletes product comments in the comment table, and each call opens its
 * own ConnectionPool connection. Listing takes a limit and an offset, so a caller can page through
 * comments together with recordsComment. The read methods throw SQLException, while the write
 * methods print it and return false.
 */
package model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommentMod {
    
    /**
     * Returns one page of a product's comments, mapped by position as id, product id, date, user,
     * content.
     */
    public List<CommentInfo> getComment(String idpd, int limit, int offset) throws SQLException{
        
        PreparedStatement getcm = null;
        List<CommentInfo> result = new ArrayList<CommentInfo>();
        Connection con = new ConnectionPool().getConnection();
        
        getcm = con.prepareStatement("select * from comment where idpd = ? limit ? offset ?");
        getcm.setString(1, idpd);
        getcm.setInt(2, limit);
        getcm.setInt(3, offset);
        ResultSet rs = getcm.executeQuery();
        while(rs.next()){
            String id = rs.getString(1);
            String idpdx = rs.getString(2);
            String date = rs.getString(3);
            String user = rs.getString(4);
            String content = rs.getString(5);

            CommentInfo cm = new CommentInfo(id, idpdx, date, user, content);
            result.add(cm);
        }     
        con.close();
        return result;
    }
    
    /**
     * A count query returns a single row, so the loop runs once; a product with no comments gives
     * 0.
     */
    public int recordsComment(String idpd) throws SQLException{
        PreparedStatement rcgetcm = null;
        int record = 0;
        Connection con = new ConnectionPool().getConnection();
        
        rcgetcm = con.prepareStatement("select count(id) from comment where idpd = ?");
        rcgetcm.setString(1, idpd);
        ResultSet rs2 = rcgetcm.executeQuery();
        while (rs2.next()) {
            record = rs2.getInt(1);
        }
        con.close();
        return record;
    }
    
    /**
     * True when a row is inserted; the comment id is left out of the column list.
     */
    public boolean CreateComment(String idpd, String date , String user, String content) {
        
        PreparedStatement createcm = null;
        boolean result = false;
        Connection con = new ConnectionPool().getConnection();
        try {
            createcm = con.prepareStatement("insert into comment(idpd, date, user, content) values(?, ?, ?, ?)");
            
            createcm.setString(1, idpd);
            createcm.setString(2, date);
            createcm.setString(3, user);
            createcm.setString(4, content);
            
            int number = createcm.executeUpdate();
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
     * Both the comment id and the product id must match, so an id that belongs to another product
     * deletes nothing and returns false.
     */
    public boolean DeleteCM(String id, String idpd) {
        
        PreparedStatement DelCM = null;
        boolean result = false;
        Connection con = new ConnectionPool().getConnection();
        
        try {
            DelCM = con.prepareStatement("DELETE FROM comment WHERE idpd = ? and id = ?");
            
            DelCM.setString(1, idpd);
            DelCM.setString(2, id);
            int number = DelCM.executeUpdate();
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
     * Returns false both when the product had no comments and when the delete fails, so false does
     * not by itself mean an error.
     */
    public boolean DeleteAllCM(String idpd) {
        
        PreparedStatement DelAllCM = null;
        boolean result = false;
        Connection con = new ConnectionPool().getConnection();
        
        try {
            DelAllCM = con.prepareStatement("DELETE FROM comment where idpd = ?");
            
            DelAllCM.setString(1, idpd);

            int number = DelAllCM.executeUpdate();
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
     * Manual check that deletes every comment of one product id and prints whether any row was
     * removed.
     */
    public static void main(String[] args) throws SQLException
    {
        System.out.println(new CommentMod().DeleteAllCM("37"));
    }
}
