package com.prolificinteractive.materialcalendarview;

import java.io.Serializable;

import org.threeten.bp.LocalDate;

/**
 * Stand-in for material-calendarview's CalendarDay (not served): one day, with the members that
 * the app calls. Months run 1 to 12.
 */
public final class CalendarDay implements Serializable {
    /**
     * Has no equals, unlike the library's CalendarDay, which compares days by date.
     */
    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(LocalDate.of(year, month, day));
    }

    public static CalendarDay from(LocalDate date) {
        return new CalendarDay(date);
    }

    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    public LocalDate getDate() {
        return date;
    }
}
