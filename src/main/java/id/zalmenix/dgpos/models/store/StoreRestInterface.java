package id.zalmenix.dgpos.models.store;

import h.b.d_2;

import id.zalmenix.dgpos.models.GeneralModel;
import id.zalmenix.dgpos.models.Message;

import java.util.List;

import l.e0;
import l.w;

import o.r.c_2;
import o.r.e_2;
import o.r.f_2;
import o.r.l_2;
import o.r.o_2;
import o.r.q;
import o.r.t;

public interface StoreRestInterface {

    /**
     * Query-string GET endpoints. Both list calls return arrays of Store, even storeinfo.php.
     */
    @f_2("stores/list.php")
    d_2<List<Store>> gets(@t(
            "login_store_key") String loginStoreKey, @t("token_user") String tokenUser);

    @f_2("stores/storeinfo.php")
    d_2<List<Store>> getStore(@t(
            "login_store_key") String loginStoreKey, @t("token_user") String tokenUser);

    @f_2("privilege/index.php")
    d_2<GeneralModel> getDataPrivilege(@t(
            "key") String key, @t("token_user") String tokenUser);

    /**
     * id identifies the store that the delete or switch applies to.
     */
    @f_2("stores/delete.php")
    d_2<Message> delete(@t(
            "key") String key, @t("token_user") String tokenUser, @t("id") String id);

    @f_2("stores/switch.php")
    d_2<Message> switch_(@t("key") String key, @t("token_user") String tokenUser, @t("id") String id);

    /**
     * The form-encoded POST sends cancel_order as a raw string value.
     */
    @e_2
    @o_2("privilege/save.php")
    d_2<Message> simpanPrivilege(@c_2("key") String key, @c_2("token_user") String tokenUser, @c_2("cancel_order") String cancelOrder);

    /**
     * tipe is sent as an integer form field.
     */
    @e_2
    @o_2("stores/printer.php")
    d_2<Message> updateConfigPrinter(@c_2("key") String key, @c_2("token_user") String tokenUser, @c_2("tipe") int tipe);

    /**
     * Field order here is tax, service_charge, address. Callers must pass arguments in this order,
     * not the order used in the store model.
     */
    @e_2
    @o_2("stores/addstore.php")
    d_2<Message> add(@c_2("key") String key, @c_2("token_user") String tokenUser, @c_2("name_store") String nameStore, @c_2("email") String email, @c_2("nohp") String nohp, @c_2("tax") String tax, @c_2("service_charge") String serviceCharge, @c_2("address") String address, @c_2("copyProd") int copyProd, @c_2("footer_notes") String footerNotes);

    /**
     * Multipart POST, so the logo file can travel with the text fields. The image part has no name
     * in its annotation because it carries its own name. hapusLogo sits alongside the image field.
     */
    @l_2
    @o_2("stores/update.php")
    d_2<Message> updateStore(@q("key") e0 key, @q("token_user") e0 tokenUser, @q("id") e0 id, @q("name_store") e0 nameStore, @q("email") e0 email, @q("nohp") e0 nohp, @q("address") e0 address, @q("tax") e0 tax, @q("service_charge") e0 serviceCharge, @q("date_format") e0 dateFormat, @q("footer_notes") e0 footerNotes, @q("barcode_box_ext") e0 barcodeBoxExt, @q w.b_2 image, @q("hideCancelTrx") e0 hideCancelTrx, @q("showFooterNotes") e0 showFooterNotes, @q("addrs") e0 addrs, @q("socmed") e0 socmed, @q("hide_trx_dt") e0 hideTrxDate, @q("hide_due_dt") e0 hideDueDate, @q("hapusLogo") e0 hapusLogo, @q("showBarcode") e0 showBarcode);
}
