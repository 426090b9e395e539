package id.zalmenix.dgpos.feature.filterDate.weekly;

/**
 * The weeks are worked out by the presenter: there is no call to hold or cancel.
 */
public final class WeeklyInteractor implements WeeklyContract.Interactor {
    private final WeeklyContract.InteractorOutput output;

    public WeeklyInteractor(WeeklyContract.InteractorOutput output) {
        this.output = output;
    }

    public void onDestroy() {
    }
}
