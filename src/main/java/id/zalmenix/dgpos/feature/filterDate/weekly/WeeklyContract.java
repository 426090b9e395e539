/*
 * The View shows a month label and that month's weeks, and writes debug messages. The Presenter
 * computes weeks for a date, keeps the selection, steps the month and starts from the launching
 * Intent. The Interactor has only onDestroy, and InteractorOutput declares no methods.
 */
package id.zalmenix.dgpos.feature.filterDate.weekly;

import android.content.Intent;

import id.zalmenix.dgpos.base.BaseInteractorImpl;
import id.zalmenix.dgpos.base.BaseInteractorOutputImpl;
import id.zalmenix.dgpos.base.BasePresenterImpl;
import id.zalmenix.dgpos.base.BaseViewImpl;
import id.zalmenix.dgpos.models.FilterDialogDate;

import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Choosing a week, 1-7, 8-14, 15-21 or 22 to the last day, of a month that moves back and forth.
 */
public interface WeeklyContract {

    interface View extends BaseViewImpl {
        void setMonthYear(String text);
        /**
         * The list and the current selection arrive together.
         */
        void setList(List<FilterDialogDate> list, FilterDialogDate selected);
        void seeLogs(String msg);
    }

    interface Presenter extends BasePresenterImpl<View> {
        /**
         * Returns the weeks of the month containing the given date.
         */
        List<FilterDialogDate> getDates(LocalDate date);
        FilterDialogDate getSelectedData();
        void onDestroy();
        void onNextMonth();
        void onPrevMonth();
        void onViewCreated(Intent intent);
        void setDate();
    }

    interface Interactor extends BaseInteractorImpl {
        void onDestroy();
    }

    interface InteractorOutput extends BaseInteractorOutputImpl {
    }
}
