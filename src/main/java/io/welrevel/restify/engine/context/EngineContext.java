/*
 * Turns one controller definition into a class that is loaded at runtime. buildController loads
 * the service class, subclasses Object under the configured name, and copies each handler's name,
 * generic return type and generic parameter types onto a new public method. Annotations come only
 * from the provider, so no web framework type appears here. Every generated method forwards its
 * arguments to the ServiceInvoker together with the service class and the reflected handler. It
 * relies on a definition that InspectorContext has accepted, because a handler that is not found
 * fails here with NoSuchElementException.
 */
package io.welrevel.restify.engine.context;

import io.welrevel.restify.common.model.ControllerDefinition;
import io.welrevel.restify.common.model.EndpointDefinition;
import io.welrevel.restify.common.model.ParameterDefinition;
import io.welrevel.restify.engine.annotation.AnnotationDescriptionProvider;
import io.welrevel.restify.engine.invoker.ServiceInvoker;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.annotation.AnnotationDescription;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;

public class EngineContext {

    private final AnnotationDescriptionProvider annotationProvider;
    private final ServiceInvoker serviceInvoker;

    public EngineContext(AnnotationDescriptionProvider annotationProvider, ServiceInvoker serviceInvoker) {
        this.annotationProvider = annotationProvider;
        this.serviceInvoker = serviceInvoker;
    }

    /**
     * Generates a controller class with one method per endpoint, each handing its arguments to the
     * service invoker. The class is injected into the service class's class loader, so that proxies
     * made from it there can see it; a class name can be defined only once per class loader.
     */
    public Class<?> buildController(ControllerDefinition controllerDefinition) throws ClassNotFoundException {
        // Throws ClassNotFoundException for an unknown name; the service class is not initialized,
        // and its class loader later receives the generated class.
        Class<?> serviceClass = controllerDefinition.serviceClass();

        DynamicType.Builder<Object> builder = new ByteBuddy()
                .subclass(Object.class)
                .name(controllerDefinition.name())
                .annotateType(
                        annotationProvider.restController(),
                        annotationProvider.requestMapping(controllerDefinition.path()),
                        annotationProvider.validated());

        for (EndpointDefinition endpoint : controllerDefinition.endpoints()) {
            // Matches on name and parameter count only, so if overloads share a count, whichever
            // getMethods lists first is used.
            Method handler = endpoint.handlerIn(serviceClass).orElseThrow();

            DynamicType.Builder.MethodDefinition.ParameterDefinition.Simple<Object> method =
                    builder.defineMethod(handler.getName(), handler.getGenericReturnType(), Visibility.PUBLIC);
            Type[] parameterTypes = handler.getGenericParameterTypes();
            // Parameter i takes the i-th entry of params; get(i) stays in range because handlerIn
            // required the parameter count to equal params.size().
            for (int i = 0; i < parameterTypes.length; i++) {
                method = method.withParameter(parameterTypes[i]).annotateParameter(parameterAnnotations(endpoint.params().get(i)));
            }

            // Byte Buddy builders are immutable, so builder must be reassigned on every pass or
            // the endpoint is lost; the lambda captures this iteration's handler, so each method
            // calls its own service method.
            builder = method
                    .intercept(InvocationHandlerAdapter.of((proxy, invoked, args) -> serviceInvoker.invoke(serviceClass, handler, args)))
                    .annotateMethod(methodAnnotations(endpoint));
        }

        return builder.make()
                .load(serviceClass.getClassLoader(), ClassLoadingStrategy.Default.INJECTION)
                .getLoaded();
    }

    private List<AnnotationDescription> methodAnnotations(EndpointDefinition endpoint) {
        // A null list stays null instead of becoming an empty array, which keeps "omitted" apart
        // from "empty"; for example, produces [application/json] becomes {"application/json"}.
        String[] produces = endpoint.produces() == null ? null : endpoint.produces().toArray(String[]::new);
        String[] consumes = endpoint.consumes() == null ? null : endpoint.consumes().toArray(String[]::new);
        // A path such as "/{id}" becomes the one-element array {"/{id}"}.
        String[] values = endpoint.path() == null ? null : new String[]{endpoint.path()};

        List<AnnotationDescription> annotations = new ArrayList<>();
        // The switch expression lists all five HttpMethod constants without a default, so adding a
        // constant stops compilation until a case is added here.
        annotations.add(switch (endpoint.method()) {
            case GET -> annotationProvider.getMethodMapping(produces, consumes, values);
            case POST -> annotationProvider.postMethodMapping(produces, consumes, values);
            case PUT -> annotationProvider.putMethodMapping(produces, consumes, values);
            case PATCH -> annotationProvider.patchMethodMapping(produces, consumes, values);
            case DELETE -> annotationProvider.deleteMethodMapping(produces, consumes, values);
        });
        // Every method carries responseBody, while responseStatus is added only when a status was
        // configured, leaving the default otherwise.
        annotations.add(annotationProvider.responseBody());
        if (endpoint.status() != null) {
            annotations.add(annotationProvider.responseStatus(endpoint.status()));
        }
        return annotations;
    }

    private AnnotationDescription[] parameterAnnotations(ParameterDefinition parameter) {
        // BODY receives two annotations, requestBody followed by valid; PATH and QUERY bind by the
        // configured parameter name.
        return switch (parameter.type()) {
            case PATH -> new AnnotationDescription[]{annotationProvider.pathVariable(parameter.name())};
            case QUERY -> new AnnotationDescription[]{annotationProvider.requestParameter(parameter.name(), parameter.required())};
            case BODY -> new AnnotationDescription[]{annotationProvider.requestBody(), annotationProvider.valid()};
        };
    }
}
