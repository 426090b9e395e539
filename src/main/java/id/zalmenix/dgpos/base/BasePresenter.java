/*
 * Memberless base class that feature presenters extend, typed by their view.
 */
package id.zalmenix.dgpos.base;

public abstract class BasePresenter<V extends BaseViewImpl> implements BasePresenterImpl<V> {
}
