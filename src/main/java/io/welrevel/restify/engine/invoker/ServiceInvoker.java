package io.welrevel.restify.engine.invoker;

import java.lang.reflect.Method;

public interface ServiceInvoker {

    /**
     * Calls the method on the application's instance of the service class and returns its result.
     */
    Object invoke(Class<?> serviceClass, Method method, Object[] args);
}
