/*
 * Empty marker interface that the contracts' Interactor interfaces extend.
 */
package id.zalmenix.dgpos.base;

public interface BaseInteractorImpl {
}
