/*
 * Declares the parts of the product discount screen and how they connect. The View shows data and
 * supplies the entered prices, and the Presenter handles user actions such as date picks and the
 * save check. The Interactor makes the REST calls, and its results come back only through
 * InteractorOutput.
 */
package id.zalmenix.dgpos.feature.manage.discountProducts;

import android.content.Context;
import android.content.Intent;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import id.zalmenix.dgpos.base.BaseInteractorImpl;
import id.zalmenix.dgpos.base.BaseInteractorOutputImpl;
import id.zalmenix.dgpos.base.BasePresenterImpl;
import id.zalmenix.dgpos.base.BaseViewImpl;
import id.zalmenix.dgpos.models.discount.Discount;
import id.zalmenix.dgpos.models.discount.DiscountRestModel;
import id.zalmenix.dgpos.models.product.Product;

import java.util.List;

import org.threeten.bp.LocalDate;

public interface DiscountProductsContract {

    interface View extends BaseViewImpl {
        void reloadData();

        void setList(List<Discount> listDisc);

        /**
         * Takes the saved discount and the product's price, to show the new current discount and
         * final price.
         */
        void refreshData(String discount, String price);

        void onClose(int resultCode);

        void showErrorMessage(int code, String message);

        void openSingleDatePickerDialog(
                CalendarDay selectedDate,
                LocalDate startDateTime,
                LocalDate selectedDateTime,
                int requestCode
        );

        /**
         * The View supplies the entered selling and discount prices as numbers and shows a final
         * price, computed elsewhere, through setFinalPrice.
         */
        double getSellPrice();

        double getDiscPrice();

        void setData(Product productData);

        void setFinalPrice(double finalPrice);
    }

    interface Presenter extends BasePresenterImpl<View> {
        void onViewCreated(Intent intent);

        void onDestroy();

        CalendarDay getSelectedDate();

        void setSelectedDate(CalendarDay selectedDate);

        /**
         * Takes the user's note, effective date, end date and discount value as entered text.
         */
        void onCheck(
                String info,
                String eff_date,
                String end_date,
                String discount
        );

        void loadData();

        void calcFinalPrice();
    }

    interface Interactor extends BaseInteractorImpl {
        void onDestroy();

        /**
         * Fetches the discount history of the one product named by prodID.
         */
        void callGetDiscHsAPI(
                Context context,
                DiscountRestModel restModel,
                String prodID
        );

        /**
         * Saves a new discount for one product; every value, prices and dates included, is sent as
         * a string.
         */
        void callSaveDiscProduct(
                Context context,
                DiscountRestModel restModel,
                String prodID,
                String price,
                String discountValue,
                String fromDate,
                String untilDate,
                String info
        );

        /**
         * Replaces the disposable set so that requests can be tracked again after onDestroy.
         */
        void onRestartDisposable();
    }

    /**
     * Callbacks the Interactor uses to report each request's result: a failure with a code and
     * message, the server message after a save, or the history list.
     */
    interface InteractorOutput extends BaseInteractorOutputImpl {
        void onFailedAPI(int code, String message);

        void onSuccessAdd(String m);

        void onSuccessGetHistory(List<Discount> listDisc);
    }
}
