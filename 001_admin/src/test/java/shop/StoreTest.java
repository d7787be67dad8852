/*
 * Exercises the customer side of the store over HTTP: home page, listings of nine products a page,
 * search, the product page with ten comments a page, cart, checkout and payment, registration,
 * login, password change and own-bill list. Data is seeded with SQL or helpers, pages are checked
 * for contained text, and database effects by queried rows.
 */
package shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import model.MD5;

class StoreTest extends Web {

    @Test
    void homeShowsAnnouncementSupportCategoriesAndLoginState() throws Exception {
        sql("insert into announce(date, content) values('01/01/26', 'Giảm giá Tết')");
        sql("insert into support(yahoo, name, phone) values('hotro', 'Chị Lan', '0901')");
        product("Nón", 1, "Thủ công", "ConHang");
        String home = get("");
        // The category link carries the URL-encoded UTF-8 form of the category name.
        assertTrue(home.contains("Giảm giá Tết") && home.contains("Chị Lan") && home.contains("rep=bycategory&cate=Th%E1%BB%A7+c%C3%B4ng"));
        login("lan");
        // A logged-in visitor sees the greeting with the user name; logging out brings the login
        // form back.
        assertTrue(get("index.jsp").contains("Xin chào <b>lan</b>"));
        assertTrue(get("AUser?rep=logout-store").contains("Đăng nhập"));
    }

    @Test
    void allProductsAndByPricePageByNine() throws Exception {
        // Ten products priced 1000 to 10000; nine a page leaves one for page 2.
        for (int i = 1; i <= 10; i++) product("SP" + i, i * 1000, "Quà", "ConHang");
        String page1 = get("getAllProduct?rep=show");
        // The question mark is escaped for the pattern count takes.
        assertEquals(9, count(page1, "ProductId\\?id="));
        // Page 1 links to page 2 with the same rep.
        assertTrue(page1.contains("rep=show&page=2"));
        assertEquals(1, count(get("getAllProduct?rep=show&page=2"), "ProductId\\?id="));
        String byPrice = get("getAllProduct?rep=byprice&page=2");
        // Sorted by price, page 2 holds only the dearest, SP10; the > and < around SP1 keep it
        // from matching inside SP10.
        assertTrue(byPrice.contains(">SP10<") && !byPrice.contains(">SP1<"));
    }

    @Test
    void searchFindsByNameWithinCategory() throws Exception {
        product("Móc khóa rồng", 1, "Trang sức", "ConHang");
        product("Móc khóa gỗ", 1, "Đồ gỗ", "ConHang");
        String found = get("Search?name=m%C3%B3c+kh%C3%B3a&cate=Trang+s%E1%BB%A9c");
        // The name match respects the chosen category, so the same words in another category are
        // excluded.
        assertTrue(found.contains("Móc khóa rồng") && !found.contains("Móc khóa gỗ"));
        // cate=all searches every category and finds both.
        assertEquals(2, count(get("Search?name=kh%C3%B3a&cate=all"), "ProductId\\?id="));
    }

    @Test
    void categoryLinkListsOnlyThatCategory() throws Exception {
        for (int i = 1; i <= 10; i++) product("Tượng " + i, 1, "Tượng", "ConHang");
        product("Khăn", 1, "Vải", "ConHang");
        String page1 = get("getAllProduct?rep=bycategory&cate=T%C6%B0%E1%BB%A3ng");
        // Ten products in one category give nine on page 1 and a page 2 link that keeps the
        // category.
        assertEquals(9, count(page1, "ProductId\\?id="));
        assertTrue(page1.contains("rep=bycategory&cate=T%C6%B0%E1%BB%A3ng&page=2"));
        // Another category's listing excludes these products.
        assertFalse(get("getAllProduct?rep=bycategory&cate=V%E1%BA%A3i").contains("Tượng 1"));
    }

    @Test
    void productPageShowsGuestCommentWithEmoticon() throws Exception {
        product("Quạt", 1, "Quà", "ConHang");
        String page = post("Comment", "rep", "post", "idpd", "1", "content", "Đẹp lắm :D");
        // A guest comment redirects back to the product page.
        assertTrue(last.toString().endsWith("ProductId?id=1"));
        // It shows under the guest label, and :D becomes the emoticon image.
        assertTrue(page.contains("<h2>Quạt</h2>") && page.contains("<b>Khách</b>") && page.contains("Đẹp lắm <img border='0' src='img/4.gif'>"));
        // Eleven comments in all now exist for product 1.
        for (int i = 0; i < 10; i++) sql("insert into comment(idpd, date, user, content) values('1', 'd', 'u', ?)", "c" + i);
        assertEquals(10, count(get("ProductId?id=1"), "<td><b>"));
        // 10 on page 1 and 1 on page 2, following ProductId's paging.
        assertEquals(1, count(get("ProductId?id=1&cmpage=2"), "<td><b>"));
    }

    @Test
    void cartMergesUpdatesDiscardsTotalsAndRefusesSoldOut() throws Exception {
        product("Ấm", 10000, "Quà", "ConHang");
        product("Chén", 3000, "Quà", "ConHang");
        product("Bình", 1, "Quà", "HetHang");
        post("Cart", "rep", "buy", "id", "1", "qtt", "2");
        // Buying id 1 twice merges into one line of quantity 3, since CartProduct equality is by
        // msp.
        post("Cart", "rep", "buy", "id", "1", "qtt", "1");
        // A non-numeric id returns the NumberFormatException message, with < escaped.
        assertEquals("For input string: \"1&lt;2\"", get("Cart?rep=buy&qtt=1&id=1%3C2"));
        String cart = post("Cart", "rep", "buy", "id", "2", "qtt", "x");
        // A non-numeric qtt still adds product 2 once: 3 × 10000 + 3000 = 33000.
        assertTrue(cart.contains("name=\"qtt\" value=\"3\"") && cart.contains("Tổng tiền: <b>33000.0</b>"));
        // 5 × 10000 + 3000 = 53000.
        assertTrue(post("Cart", "rep", "updateqtt", "id", "1", "qtt", "5").contains("Tổng tiền: <b>53000.0</b>"));
        // Discarding product 1 leaves only product 2's 3000.
        assertTrue(get("Cart?rep=discard&id=1").contains("Tổng tiền: <b>3000.0</b>"));
        post("Cart", "rep", "buy", "id", "3", "qtt", "1");
        // A sold-out product is not added; the request ends on its product page.
        assertTrue(last.toString().endsWith("ProductId?id=3"));
        assertTrue(get("Cart?rep=clear").contains("Giỏ hàng trống"));
    }

    @Test
    void checkoutSetsBillAndPayWritesBillWithEachMethod() throws Exception {
        product("Ấm", 10000, "Quà", "ConHang");
        // Checkout without login is refused.
        assertTrue(get("Cart?rep=checkout").contains("Vui lòng đăng nhập"));
        login("binh");
        // Each pair holds a method value and the payinfo expected for it.
        String[][] methods = {{"delivery", "Giao hàng"}, {"bank", "#BANK: VCB #ACC: 12"}, {"nganluong", "Ngân Lượng #ID: HD_77"}};
        for (String[] m : methods) {
            post("Cart", "rep", "buy", "id", "1", "qtt", "2");
            assertTrue(get("Cart?rep=checkout").contains("<pre>[1] Ấm x 2; Total: 20000</pre>"));
            // Every field is posted each time; the method picks which ones the payinfo uses.
            String ok = post("Pay", "method", m[0], "bank", "VCB", "acc", "12", "pin", "3", "IDPM", "77");
            assertTrue(ok.contains("Đặt hàng thành công"));
            assertTrue(get("index.jsp?customer=mycart").contains("Giỏ hàng trống"));
        }
        // Three bills in order, with the same items and total but payinfo differing by method.
        assertEquals("binh|[1] Ấm x 2; |Giao hàng|20000|wait\nbinh|[1] Ấm x 2; |#BANK: VCB #ACC: 12|20000|wait\nbinh|[1] Ấm x 2; |Ngân Lượng #ID: HD_77|20000|wait\n",
                rows("select user, idproduct, payinfo, total, status from bill order by id"));
    }

    @Test
    void registerRefusesTakenNameAndEmail() throws Exception {
        customer("an", "pw", "an@mail.vn");
        // A taken user name is refused.
        assertTrue(post("Register", "user", "an", "pass", "x", "email", "new@mail.vn").contains("Tên đăng nhập đã có người dùng"));
        // A taken e-mail is refused.
        assertTrue(post("Register", "user", "ba", "pass", "x", "email", "an@mail.vn").contains("E-mail đã được đăng ký"));
        assertTrue(post("Register", "user", "ba", "pass", "bí mật", "email", "ba@mail.vn", "realname", "Bá").contains("Đăng ký thành công"));
        // The stored password is the MD5 of the UTF-8 text with its space and diacritics.
        assertEquals("ba|" + MD5.encode("bí mật") + "|ba@mail.vn|Bá\n", rows("select user, pass, email, realname from customer where user = 'ba'"));
    }

    @Test
    void loginByFormAndByMailLinkAndWrongPassword() throws Exception {
        customer("chi", "mật khẩu", "chi@mail.vn");
        // A wrong password is refused.
        assertTrue(post("AuthenticAccount", "rep", "login", "user", "chi", "pass", "sai").contains("Sai tên đăng nhập"));
        String before = cookies.getCookieStore().getCookies().toString();
        assertTrue(post("AuthenticAccount", "rep", "login", "user", "chi", "pass", "mật khẩu").contains("Xin chào <b>chi</b>"));
        // The session cookie changes on login.
        assertNotEquals(before, cookies.getCookieStore().getCookies().toString());
        get("AUser?rep=logout-store");
        // Sending the hash fails, since AuthenticAccount hashes whatever it is given.
        assertTrue(get("AuthenticAccount?user=chi&pass=" + MD5.encode("mật khẩu")).contains("Sai tên đăng nhập"));
        String page = get("AuthenticAccount?user=chi&pass=mật khẩu".replace(" ", "+"));
        // Without rep=login the redirect ends on customer=changepw; spaces become + in the query
        // string.
        assertTrue(last.toString().endsWith("customer=changepw") && page.contains("Xin chào <b>chi</b>"));
    }

    @Test
    void changePasswordWithRightAndWrongOldPassword() throws Exception {
        login("dung");
        // A wrong old password is refused and the password stays as it was.
        assertTrue(post("ChangePass", "passold", "sai", "passnew", "moi").contains("Mật khẩu cũ không đúng"));
        assertTrue(post("ChangePass", "passold", "pw", "passnew", "it's").contains("Đã đổi mật khẩu"));
        // The apostrophe survives and the new password is stored as its MD5.
        assertEquals(MD5.encode("it's") + "\n", rows("select pass from customer where user = 'dung'"));
    }

    @Test
    void myBillsListsOnlyOwnBills() throws Exception {
        // One bill for em and one for another user.
        sql("insert into bill(date, user, idproduct, payinfo, total, status) values('d', 'em', 'của em', 'Giao hàng', 1, 'wait'), ('d', 'khac', 'của khác', 'Giao hàng', 1, 'wait')");
        login("em");
        String bills = get("index.jsp?customer=mybills");
        // The list shows em's bill and not the other user's.
        assertTrue(bills.contains("của em") && !bills.contains("của khác"));
    }
}
