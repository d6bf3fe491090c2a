/*
 * Builds a service chosen by caseIndex each time get is called, so every call returns a new
 * instance.
 */
package app.core;

import android.app.Application;

/**
 * Provider that creates an ApplicationHolder or a DefaultService, depending on the case index.
 */
public final class ServiceFactory implements vd.a_2 {

    public final int caseIndex;
    public final Object delegate;

    public ServiceFactory(Object delegate, int caseIndex){
        this.caseIndex = caseIndex;
        this.delegate = delegate;
    }

    @Override
    public Object get(){
        switch (caseIndex) {
            // For index 0, delegate must be a provider of the Application.
            case 0: {

                return new ApplicationHolder(
                        ((vd.a_2<Application>) delegate).get()
                );
            }
            // Any index other than 0 yields a DefaultService and ignores delegate.
            default: {
                return new DefaultService();
            }
        }
    }
}
