package id.zalmenix.dgpos.feature.filterDate.weekly;

/**
 * The weeks are worked out by the presenter: there is no call to hold or cancel, and nothing to
 * tell the output.
 */
public final class WeeklyInteractor implements WeeklyContract.Interactor {

    /**
     * The output argument is dropped; nothing here holds any state.
     */
    public WeeklyInteractor(WeeklyContract.InteractorOutput output) {
    }

    public void onDestroy() {
    }
}
