/*
 * Robolectric tests of the weekly date filter: each check reads the month title and the four rows
 * of the week list, after steps made with the screen's buttons or straight through its presenter.
 * A tapped row must finish the screen with RESULT_OK and the chosen week under "data", and the
 * last test sets the system clock before building each screen.
 */
package id.zalmenix.dgpos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ListView;

import id.zalmenix.dgpos.feature.filterDate.weekly.WeeklyActivity;
import id.zalmenix.dgpos.feature.filterDate.weekly.WeeklyPresenter;
import id.zalmenix.dgpos.models.FilterDialogDate;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WeeklyActivityTest {
    /**
     * The month the screen is expected to open on when no date is given; the checks use only its
     * month and year.
     */
    private final LocalDate month = LocalDate.now().withDayOfMonth(1);

    /**
     * Every month is expected to have four rows, the second always "8 - 14" and the fourth running
     * from 22 to the month's last day, e.g. "22 - 28" for February 2026 and "22 - 31" for a 31-day
     * month, so days past the 28th join the last week.
     */
    private static void assertShows(WeeklyActivity activity, LocalDate month) {
        assertEquals(month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())), WithBackend.text(activity, R.id.tv_month));
        ListView weeks = activity.findViewById(R.id.lv_weeks);
        assertEquals(4, weeks.getAdapter().getCount());
        assertEquals("8 - 14", weeks.getAdapter().getItem(1));
        assertEquals("22 - " + month.lengthOfMonth(), weeks.getAdapter().getItem(3));
    }

    @Test
    public void showsTheMonthsWeeksMovesAMonthAndReturnsTheTappedWeek() {
        WeeklyActivity activity = Robolectric.buildActivity(WeeklyActivity.class).setup().get();
        assertShows(activity, month);
        activity.findViewById(R.id.btn_next).performClick();
        assertShows(activity, month.plusMonths(1));
        // One step forward, then two back, nets one month before the start.
        activity.findViewById(R.id.btn_prev).performClick();
        activity.findViewById(R.id.btn_prev).performClick();
        assertShows(activity, month.minusMonths(1));

        ListView weeks = activity.findViewById(R.id.lv_weeks);
        // Position 1 is the "8 - 14" row of the month now shown, so the week returned must start
        // on the 8th of the month before the current one.
        weeks.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FilterDialogDate week = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertEquals(8, week.getFirstDate().getDate().getDayOfMonth());
        assertEquals(month.minusMonths(1).getMonthValue(), week.getFirstDate().getDate().getMonthValue());
    }

    @Test
    public void theMonthStepsCrossTheYearBothWays() {
        // An empty FilterDialogDate as the "data" extra; the checks below still expect the screen
        // to start on the current month.
        Intent intent = new Intent().putExtra("data", new FilterDialogDate());
        WeeklyActivity activity = Robolectric.buildActivity(WeeklyActivity.class, intent).setup().get();
        WeeklyPresenter presenter = activity.getPresenter();
        LocalDate shown = month;
        // No steps are taken when the current month is already December.
        for (; shown.getMonthValue() != 12; shown = shown.plusMonths(1)) presenter.onNextMonth();
        assertShows(activity, shown);
        // From December one step forward must show January of the next year, and two steps back
        // November; eleven more steps back reach December of the year before.
        presenter.onNextMonth();
        assertShows(activity, shown.plusMonths(1));
        presenter.onPrevMonth();
        presenter.onPrevMonth();
        assertShows(activity, shown.minusMonths(1));
        for (int i = 0; i < 11; i++) presenter.onPrevMonth();
        assertShows(activity, shown.minusMonths(12));
    }

    @Test
    @Config(instrumentedPackages = "org.threeten.bp")
    public void stepsFromTheEndOfJanuaryAndOfMarchShowFebruary() {
        // Instrumenting org.threeten.bp in the Config above lets this clock setting reach that
        // library; a new activity is built after each setting, and from both starts a single step
        // must show February 2026.
        SystemClock.setCurrentTimeMillis(1769860800000L);
        WeeklyActivity activity = Robolectric.buildActivity(WeeklyActivity.class).setup().get();
        activity.findViewById(R.id.btn_next).performClick();
        assertShows(activity, LocalDate.of(2026, 2, 1));
        SystemClock.setCurrentTimeMillis(1774872000000L);
        activity = Robolectric.buildActivity(WeeklyActivity.class).setup().get();
        activity.findViewById(R.id.btn_prev).performClick();
        assertShows(activity, LocalDate.of(2026, 2, 1));
    }
}
