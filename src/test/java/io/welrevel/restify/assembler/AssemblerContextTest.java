/*
 * Checks AssemblerContext against two classpath configuration files: a properties file that must
 * bind to exactly one disabled controller, and a YAML file whose restify section is empty.
 */
package io.welrevel.restify.assembler;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.welrevel.restify.assembler.exception.InvalidConfigurationFormatException;
import io.welrevel.restify.common.enums.HttpMethod;
import io.welrevel.restify.common.enums.ParameterType;
import io.welrevel.restify.common.model.ControllerDefinition;
import io.welrevel.restify.common.model.EndpointDefinition;
import io.welrevel.restify.common.model.ParameterDefinition;
import io.welrevel.restify.common.model.RestifyProperties;

import java.util.List;

import org.junit.jupiter.api.Test;

class AssemblerContextTest {

    private final AssemblerContext assemblerContext = new AssemblerContext();

    @Test
    void bindsPropertiesFileWithIndexKeysAndLeavesOmittedValuesNull() {
        // Expected endpoint: status and consumes are null because the file leaves them out, while
        // path, produces and one PATH parameter are set.
        EndpointDefinition endpoint = new EndpointDefinition(HttpMethod.GET, "/{id}", "find", null,
                List.of("application/json"), null, List.of(new ParameterDefinition("id", ParameterType.PATH, false)));

        // Record equality compares every field in depth, so any extra or missing value in the file
        // fails the test; enabled=false must come through the compact constructor unchanged.
        assertThat(assemblerContext.loadConfiguration("config/disabled.properties")).isEqualTo(
                new RestifyProperties(false, List.of(new ControllerDefinition(
                        "io.welrevel.restify.example.DisabledController", "/disabled",
                        "io.welrevel.restify.example.BookService", List.of(endpoint)))));
    }

    @Test
    void emptyRestifySectionIsInvalid() {
        // An empty section binds to null, which loadConfiguration rejects; the exception message
        // must name the file.
        assertThatThrownBy(() -> assemblerContext.loadConfiguration("config/empty-section.yml"))
                .isInstanceOf(InvalidConfigurationFormatException.class)
                .hasMessageContaining("config/empty-section.yml");
    }
}
