/*
 * Drives the admin pages over HTTP and checks both the returned HTML and the database. Most tests
 * log in as admin, use one area's rep actions (accounts, products, sold-out list, comments, bills,
 * announcement, support contacts), then confirm edits and deletes with SQL. The expected rows
 * strings join columns with | and end each row with a newline.
 */
package shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import model.MD5;

class AdminTest extends Web {

    @Test
    void loginLogoutAndHomeCountsCustomers() throws Exception {
        customer("admin", "pw", "a@mail.vn");
        // Before any login the admin index shows the admin login page.
        assertTrue(get("admin/index.jsp").contains("Quản trị - Đăng nhập"));
        post("AUser", "rep", "login", "user", "admin", "pass", "sai");
        // A wrong password ends on admin/login.jsp.
        assertTrue(last.toString().endsWith("admin/login.jsp"));
        // A second account makes the customer count 2, so the count covers every account, admin's
        // included.
        customer("khach", "pw", "k@mail.vn");
        // The cookies are recorded before the successful login so that a changed session cookie
        // can be detected afterwards.
        String before = cookies.getCookieStore().getCookies().toString();
        assertTrue(post("AUser", "rep", "login", "user", "admin", "pass", "pw").contains("Số khách hàng: <b>2</b>"));
        assertNotEquals(before, cookies.getCookieStore().getCookies().toString());
        assertTrue(get("AUser?rep=logout").contains("Quản trị - Đăng nhập"));
    }

    @Test
    void customersPageByNineAndAreDeleted() throws Exception {
        login("admin");
        for (int i = 1; i <= 10; i++) customer("kh" + i, "pw", i + "@mail.vn");
        // There are 11 accounts, admin plus kh1 to kh10; the first page shows nine of them, each
        // with a delete link.
        assertEquals(9, count(get("AUser?rep=view"), "rep=delacustomer"));
        // The admin account's row falls on page 2.
        assertTrue(get("AUser?rep=view&page=2").contains("Bill?rep=view&userinfo=admin"));
        get("AUser?rep=delacustomer&usern=kh1&page=1");
        // The idchoiced names need not be consecutive: indexes 1 and 10 each select an account.
        post("AUser", "rep", "delchoise", "page", "1", "idchoiced1", "kh2", "idchoiced10", "kh3");
        // 8 = 11 - 3, and none of kh1, kh2 or kh3 remains.
        assertEquals("8|0\n", rows("select count(*), sum(user in ('kh1', 'kh2', 'kh3')) from customer"));
        get("AUser?rep=delall");
        // delall removes every account, admin's included.
        assertEquals("", rows("select * from customer"));
    }

    @Test
    void adminChangesPassword() throws Exception {
        login("admin");
        assertTrue(post("AUser", "rep", "changepw", "passold", "sai", "passnew", "moi").contains("Mật khẩu cũ không đúng"));
        // The apostrophe survives intact and the new password is stored as its MD5.
        assertTrue(post("AUser", "rep", "changepw", "passold", "pw", "passnew", "it's").contains("Đã đổi mật khẩu"));
        // Only the admin account exists, so the query returns a single row.
        assertEquals(MD5.encode("it's") + "\n", rows("select pass from customer"));
    }

    @Test
    void productsAreEditedViewedAndDeleted() throws Exception {
        login("admin");
        // The products get ids 1 to 4 in insertion order, which the id-based requests below
        // assume.
        for (int i = 1; i <= 4; i++) product("SP" + i, i, "Quà", "ConHang");
        // An existing category appears as an option in the create form.
        assertTrue(get("admin/index.jsp?main=createpd").contains("<option>Quà</option>"));
        assertTrue(get("ProductController?rep=edit&id=1&page=1").contains("value=\"SP1\""));
        post("ProductController", "rep", "update", "id", "1", "page", "1", "name", "Nón", "image", "n.png", "cate", "Mũ", "price", "9", "des", "mới", "status", "HetHang");
        // Every posted field is written back, and the price posted as 9 reads back as 9.
        assertEquals("Nón|n.png|9|mới|Mũ|HetHang\n", rows("select name, image, price, description, category, status from product where id = 1"));
        assertTrue(get("ProductController?rep=viewID&id=1").contains("<td>Mũ</td>"));
        get("ProductController?rep=delid&id=1&page=1");
        // With id 1 already gone, ids 2 and 3 by delchoise leave only SP4.
        post("ProductController", "rep", "delchoise", "page", "1", "idchoiced1", "2", "idchoiced2", "3");
        assertEquals("SP4\n", rows("select name from product"));
        get("ProductController?rep=deleteall");
        assertEquals("", rows("select * from product"));
    }

    @Test
    void soldOutListShowsOnlySoldOutAndIsUpdatedAndDeleted() throws Exception {
        login("admin");
        // One product in stock with id 1, four sold out with ids 2 to 5.
        product("Còn", 1, "Quà", "ConHang");
        for (int i = 2; i <= 5; i++) product("Hết" + i, 1, "Quà", "HetHang");
        String list = get("ProductController?rep=showpdso");
        // The angle brackets make the check match only the bare name, so longer text holding the
        // same word does not count.
        assertTrue(list.contains("Hết2") && !list.contains(">Còn<"));
        assertTrue(get("ProductController?rep=editpdso&id=2&page=1").contains("value=\"updatepdso\""));
        post("ProductController", "rep", "updatepdso", "id", "2", "page", "1", "name", "Hết2", "image", "", "cate", "Quà", "price", "1", "des", "", "status", "ConHang");
        // Setting id 2 back to ConHang takes it off the sold-out list.
        assertTrue(!get("ProductController?rep=showpdso").contains("Hết2"));
        get("ProductController?rep=delidso&id=3&page=1");
        post("ProductController", "rep", "delchoisepdso", "page", "1", "idchoiced1", "4");
        // Ids 3 and 4 are deleted; the in-stock 2 and the sold-out 5 remain with 1.
        assertEquals("Còn\nHết2\nHết5\n", rows("select name from product order by id"));
        get("ProductController?rep=delallpdso");
        // delallpdso removes only the sold-out Hết5; id 2, now in stock, survives with id 1.
        assertEquals("Còn\nHết2\n", rows("select name from product order by id"));
    }

    @Test
    void commentsOfOneProductPageByTenAndAreDeleted() throws Exception {
        login("admin");
        // Product 7's comments get ids 1 to 12; the next insert gives product 8's comment id 13.
        for (int i = 1; i <= 12; i++) sql("insert into comment(idpd, date, user, content) values('7', 'd', 'u', ?)", "bl" + i);
        sql("insert into comment(idpd, date, user, content) values('8', 'd', 'u', 'khác')");
        // Twelve comments split into 10 on page 1 and 2 on page 2.
        assertEquals(10, count(get("AComment?rep=view&id=7"), "rep=DelCm"));
        assertEquals(2, count(get("AComment?rep=view&id=7&cmpage=2"), "rep=DelCm"));
        get("AComment?rep=DelCm&idpd=7&id=1&cmpage=1");
        post("AComment", "rep", "delchoise", "idpd", "7", "page", "1", "idchoiced1", "2", "idchoiced2", "13");
        // Comment 13 belongs to product 8 and survives a delchoise posted for idpd 7: product 7
        // drops from 12 to 10 (ids 1 and 2), product 8 keeps 1.
        assertEquals("10\n1\n", rows("select count(*) from comment group by idpd order by idpd"));
        // DelAllCm for product 7 ends on the product list page and leaves only product 8's
        // comment.
        assertTrue(get("AComment?rep=DelAllCm&idpd=7").contains("danh sách sản phẩm"));
        assertEquals("khác\n", rows("select content from comment"));
    }

    @Test
    void billsShowCustomerDetailsChangeStatusAndAreDeleted() throws Exception {
        login("admin");
        // Four bills for admin with idproduct HD1 to HD4 and ids 1 to 4.
        for (int i = 1; i <= 4; i++) sql("insert into bill(date, user, idproduct, payinfo, total, status) values('d', 'admin', ?, 'Giao hàng', 1, 'wait')", "HD" + i);
        String list = get("Bill?rep=view&userinfo=admin");
        // The bill list also shows the account details of the customer named in userinfo.
        assertTrue(list.contains("HD4") && list.contains("<td>Nguyễn Văn A</td>") && list.contains("<td>Hà Nội</td>"));
        get("Bill?rep=status&id=1&stt=done&page=1");
        assertEquals("done\n", rows("select status from bill where id = 1"));
        get("Bill?rep=delid&id=1&page=1");
        // idchoiced3 alone selects bill 2; with bills 1 and 2 gone, HD3 and HD4 remain.
        post("Bill", "rep", "delchoise", "page", "1", "idchoiced3", "2");
        assertEquals("HD3\nHD4\n", rows("select idproduct from bill order by id"));
        get("Bill?rep=delall");
        assertEquals("", rows("select * from bill"));
    }

    @Test
    void announcementIsCreatedThenUpdated() throws Exception {
        login("admin");
        // With no announcement yet, the edit form offers create.
        assertTrue(get("Announce?rep=edit").contains("value=\"create\""));
        post("Announce", "rep", "create", "content", "Khai trương");
        String page = post("Announce", "rep", "update", "content", "Giảm giá");
        assertTrue(page.contains("Đã cập nhật thông báo") && page.contains("value=\"update\""));
        // The update replaced the content rather than adding a row, so exactly one row is left.
        assertEquals("Giảm giá\n", rows("select content from announce"));
    }

    @Test
    void supportContactsAreEditedDeletedAndASixthIsRefused() throws Exception {
        login("admin");
        // Six creates are posted; the sixth is refused.
        for (int i = 1; i <= 6; i++) post("Support", "rep", "create", "yahoo", "y" + i, "name", "Hỗ trợ " + i, "phone", "09" + i);
        // The sixth redirects with sp=max; the part of that URL after base is fetched to see the
        // limit message.
        assertTrue(last.toString().endsWith("sp=max") && get(last.toString().substring(base.length())).contains("Đã đủ 5"));
        assertTrue(get("Support?rep=edit&id=1").contains("value=\"y1\""));
        post("Support", "rep", "update", "id", "1", "yahoo", "moi", "name", "Lan", "phone", "1");
        get("Support?rep=delid&id=2");
        post("Support", "rep", "delchoise", "idchoiced1", "3");
        // Updating 1 and deleting 2 and 3 leaves ids 1, 4 and 5; no y6 row shows the sixth create
        // never stored anything.
        assertEquals("moi|Lan|1\ny4|Hỗ trợ 4|094\ny5|Hỗ trợ 5|095\n", rows("select yahoo, name, phone from support order by id"));
        get("Support?rep=delall");
        assertEquals("", rows("select * from support"));
    }
}
