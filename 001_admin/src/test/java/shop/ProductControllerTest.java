/*
 * Checks product creation from the admin form: a newcate value replaces the chosen cate, and
 * without newcate the posted cate is stored.
 */
package shop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProductControllerTest extends Web {

    @Test
    void adminCreatesProductUnderNewCategoryAndDeletesIt() throws Exception {
        login("admin");
        post("ProductController", "rep", "createpd", "name", "Nón lá", "image", "non.png", "status", "ConHang", "price", "50000",
                "des", "Nón Huế", "cate", "Khác", "newcate", "Đồ thủ công");
        // The category stored is the newcate value, not the posted Khác.
        assertEquals("Nón lá|non.png|50000|Nón Huế|Đồ thủ công|ConHang\n", rows("select name, image, price, description, category, status from product"));
        post("ProductController", "rep", "createpd", "name", "Vòng", "image", "", "status", "ConHang", "price", "1", "des", "", "cate", "Trang sức");
        assertEquals("Trang sức\n", rows("select category from product where name = 'Vòng'"));
        get("ProductController?rep=delid&page=1&id=" + rows("select id from product where name = 'Nón lá'").trim());
        assertEquals("Vòng\n", rows("select name from product"));
    }
}
