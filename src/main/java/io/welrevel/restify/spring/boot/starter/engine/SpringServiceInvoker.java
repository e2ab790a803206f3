package io.welrevel.restify.spring.boot.starter.engine;

import io.welrevel.restify.engine.invoker.ServiceInvoker;

import java.lang.reflect.Method;

import org.springframework.context.ApplicationContext;
import org.springframework.util.ReflectionUtils;

/**
 * Calls the application context's bean of the service class. An exception that the service throws
 * reaches Spring MVC unwrapped.
 */
public class SpringServiceInvoker implements ServiceInvoker {

    private final ApplicationContext applicationContext;

    public SpringServiceInvoker(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public Object invoke(Class<?> serviceClass, Method method, Object[] args) {
        return ReflectionUtils.invokeMethod(method, applicationContext.getBean(serviceClass), args);
    }
}
