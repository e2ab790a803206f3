/*
 * Feeds InspectorContext hand-built configurations, each holding one GET endpoint with no params,
 * and checks that an unknown service class and a handler with the wrong parameter count are each
 * rejected.
 */
package io.welrevel.restify.inspector;

import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.welrevel.restify.common.enums.HttpMethod;
import io.welrevel.restify.common.exception.InvalidClassTypeException;
import io.welrevel.restify.common.model.ControllerDefinition;
import io.welrevel.restify.common.model.EndpointDefinition;
import io.welrevel.restify.common.model.RestifyProperties;

import java.util.List;

import org.junit.jupiter.api.Test;

class InspectorContextTest {

    private static RestifyProperties controller(String service, String handler) {
        // Null params become an empty list, so the endpoint needs a handler that takes no
        // parameters.
        EndpointDefinition endpoint = new EndpointDefinition(HttpMethod.GET, null, handler, null, null, null, null);
        // Null enabled becomes true; the controller name and path play no part in inspection.
        return new RestifyProperties(null, List.of(new ControllerDefinition("a.Controller", "/", service, List.of(endpoint))));
    }

    @Test
    void rejectsMissingServiceClassAndHandler() {
        InspectorContext inspectorContext = new InspectorContext();

        // The class name is in the issue, and the issue is part of the exception message.
        assertThatThrownBy(() -> inspectorContext.inspect(controller("io.welrevel.restify.example.NoSuchService", "find")))
                .isInstanceOf(InvalidClassTypeException.class)
                .hasMessageContaining("io.welrevel.restify.example.NoSuchService");
        // find exists, but takes one parameter where the endpoint lists none.
        assertThatThrownBy(() -> inspectorContext.inspect(controller("io.welrevel.restify.example.BookService", "find")))
                .isInstanceOf(InvalidClassTypeException.class)
                .hasMessageContaining("BookService.find");
    }
}
