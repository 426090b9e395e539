/*
 * Memberless interface tying a presenter to its view type through generics.
 */
package id.zalmenix.dgpos.base;

public interface BasePresenterImpl<V extends BaseViewImpl> {
}
