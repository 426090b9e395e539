/*
 * Holds one store's settings and figures as a mutable bean, with every value kept as a String.
 * Jackson can build it from JSON, json() turns it back into JSON text with Gson, and Serializable
 * lets it pass through Java serialization. Most fields start from a default such as "0", "", "Y"
 * or "N", while a few start as null. The setters differ: some reject null with a Kotlin runtime
 * check, and the rest store whatever they are given.
 */
package id.zalmenix.dgpos.models.store;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.Gson;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Jackson skips JSON properties that match no member instead of failing, so extra fields in a
 * server reply do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Store implements Serializable {

    /**
     * There is no setter for type, and no method in the class assigns it after the constructor, so
     * getType() returns whatever value the instance ends up holding after construction.
     */
    private final String type;
    /**
     * id_store, name_store, socmed, number_store, printer and addrs2 have no initializer, so they
     * stay null until set. While null, json() leaves them out, because Gson skips null fields by
     * default.
     */
    private String id_store;
    private String name_store;
    /**
     * nohp, address and email start as "", but their setters do no null check, so they can still
     * become null later.
     */
    private String nohp = "";
    private String address = "";
    private String email = "";
    private String socmed;
    /**
     * Amounts and counts are stored as text that defaults to "0", so any arithmetic on them needs
     * a parse step first. A parse of "0" yields zero rather than failing on an empty string.
     */
    private String omset = "0";
    private String saldo = "0";
    private String point = "0";
    private String number_store;
    private String printer;
    private String tax = "0";
    private String service_charge = "0";
    private String cash_in = "0";
    private String total_unpaid ="0";
    private String bizcat="";
    private String store_date_format = "";
    private String bizcat_desc = "";
    private String server_time = "";
    private String unread_msg = "";
    private String footer_notes ="";
    private String ext_barcode = "";
    private String int_barcode = "";
    /**
     * Display switches hold "Y" or "N" text rather than booleans. Here adshow, show_fn and
     * show_barcode start as "N", and show_trx_date and show_due_date start as "Y".
     */
    private String adshow = "N";
    private String outlet_logo = "NA";
    private String screenmode ="Portrait";
    /**
     * Unlike the switches below it, hide_trx_sts starts as an empty string rather than "Y" or "N".
     */
    private String hide_trx_sts = "";
    private String show_fn = "N";
    private String show_trx_date = "Y";
    private String show_due_date = "Y";
    private String show_barcode = "N";

    public Store() {
        // assigned here rather than inline so deserialization can still overwrite it
        type = "";
    }

    public final String getAddress() {
        return this.address;
    }

    /**
     * The backing field addrs2 is declared further down among the methods and has no initializer,
     * so this can return null.
     */
    public final String getAddrs2() {
        return this.addrs2;
    }

    public final String getAdshow() {
        return this.adshow;
    }

    public final String getBizcat() {
        return this.bizcat;
    }

    public final String getBizcat_desc() {
        return this.bizcat_desc;
    }

    public final String getCash_in() {
        return this.cash_in;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getExt_barcode() {
        return this.ext_barcode;
    }

    public final String getFooter_notes() {
        return this.footer_notes;
    }

    public final String getHide_trx_sts() {
        return this.hide_trx_sts;
    }

    public final String getId_store() {
        return this.id_store;
    }

    public final String getInt_barcode() {
        return this.int_barcode;
    }

    public final String getName_store() {
        return this.name_store;
    }

    public final String getNohp() {
        return this.nohp;
    }

    public final String getNumber_store() {
        return this.number_store;
    }

    public final String getOmset() {
        return this.omset;
    }

    public final String getOutlet_logo() {
        return this.outlet_logo;
    }

    public final String getPoint() {
        return this.point;
    }

    public final String getPrinter() {
        return this.printer;
    }

    public final String getSaldo() {
        return this.saldo;
    }

    public final String getScreenmode() {
        return this.screenmode;
    }

    public final String getServer_time() {
        return this.server_time;
    }

    public final String getService_charge() {
        return this.service_charge;
    }

    public final String getShow_barcode() {
        return this.show_barcode;
    }

    public final String getShow_due_date() {
        return this.show_due_date;
    }

    public final String getShow_fn() {
        return this.show_fn;
    }

    public final String getShow_trx_date() {
        return this.show_trx_date;
    }

    public final String getSocmed() {
        return this.socmed;
    }

    public final String getStore_date_format() {
        return this.store_date_format;
    }

    public final String getTax() {
        return this.tax;
    }

    public final String getTotal_unpaid() {
        return this.total_unpaid;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUnread_msg() {
        return this.unread_msg;
    }

    /**
     * Field position does not matter in Java, so addrs2 behaves like the fields declared at the
     * top. Gson also picks it up in json().
     */
    private String addrs2;

    /**
     * Gson reads every non-transient instance field by reflection, private ones included, and
     * builds a new Gson on each call. Fields that are null are left out of the output. For
     * example, a fresh Store produces "omset":"0" but no id_store key.
     */
    public final String json() {
        return new Gson().toJson(this);
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAddrs2(String addrs2) {
        this.addrs2 = addrs2;
    }

    public final void setAdshow(String adshow) {
        // checkNotNullParameter throws when adshow is null, so this field can never be set to null
        // through this setter. The same guard protects bizcat, bizcat_desc, ext_barcode,
        // footer_notes, hide_trx_sts, int_barcode, outlet_logo, screenmode, server_time, show_fn,
        // store_date_format and unread_msg.
        Intrinsics.checkNotNullParameter(adshow, "<set-?>");
        this.adshow = adshow;
    }

    public final void setBizcat(String bizcat) {
        Intrinsics.checkNotNullParameter(bizcat, "<set-?>");
        this.bizcat = bizcat;
    }

    public final void setBizcat_desc(String bizcat_desc) {
        Intrinsics.checkNotNullParameter(bizcat_desc, "<set-?>");
        this.bizcat_desc = bizcat_desc;
    }

    /**
     * There is no null guard here, so cash_in can be set to null even though it starts as "0". Any
     * code that parses it must allow for that.
     */
    public final void setCash_in(String cash_in) {
        this.cash_in = cash_in;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setExt_barcode(String ext_barcode) {
        Intrinsics.checkNotNullParameter(ext_barcode, "<set-?>");
        this.ext_barcode = ext_barcode;
    }

    public final void setFooter_notes(String footer_notes) {
        Intrinsics.checkNotNullParameter(footer_notes, "<set-?>");
        this.footer_notes = footer_notes;
    }

    public final void setHide_trx_sts(String hide_trx_sts) {
        Intrinsics.checkNotNullParameter(hide_trx_sts, "<set-?>");
        this.hide_trx_sts = hide_trx_sts;
    }

    public final void setInt_barcode(String int_barcode) {
        Intrinsics.checkNotNullParameter(int_barcode, "<set-?>");
        this.int_barcode = int_barcode;
    }

    public final void setName_store(String name_store) {
        this.name_store = name_store;
    }

    public final void setNohp(String nohp) {
        this.nohp = nohp;
    }

    public final void setNumber_store(String number_store) {
        this.number_store = number_store;
    }

    public final void setOmset(String omset) {
        this.omset = omset;
    }

    public final void setOutlet_logo(String outlet_logo) {
        Intrinsics.checkNotNullParameter(outlet_logo, "<set-?>");
        this.outlet_logo = outlet_logo;
    }

    public final void setPoint(String point) {
        this.point = point;
    }

    public final void setPrinter(String printer) {
        this.printer = printer;
    }

    public final void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public final void setScreenmode(String screenmode) {
        Intrinsics.checkNotNullParameter(screenmode, "<set-?>");
        this.screenmode = screenmode;
    }

    public final void setServer_time(String server_time) {
        Intrinsics.checkNotNullParameter(server_time, "<set-?>");
        this.server_time = server_time;
    }

    public final void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    public final void setShow_barcode(String show_barcode) {
        // Unlike setShow_fn, this setter and the ones for show_due_date and show_trx_date accept
        // null.
        this.show_barcode = show_barcode;
    }

    public final void setShow_due_date(String show_due_date) {
        this.show_due_date = show_due_date;
    }

    public final void setShow_fn(String show_fn) {
        Intrinsics.checkNotNullParameter(show_fn, "<set-?>");
        this.show_fn = show_fn;
    }

    public final void setShow_trx_date(String show_trx_date) {
        this.show_trx_date = show_trx_date;
    }

    public final void setSocmed(String socmed) {
        this.socmed = socmed;
    }

    public final void setStore_date_format(String store_date_format) {
        Intrinsics.checkNotNullParameter(store_date_format, "<set-?>");
        this.store_date_format = store_date_format;
    }

    public final void setTax(String tax) {
        this.tax = tax;
    }

    public final void setTotal_unpaid(String total_unpaid) {
        this.total_unpaid = total_unpaid;
    }

    public final void setUnread_msg(String unread_msg) {
        Intrinsics.checkNotNullParameter(unread_msg, "<set-?>");
        this.unread_msg = unread_msg;
    }
}
