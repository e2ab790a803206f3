/*
 * Drives RestifyInitializer with a mocked config finder, engine and refresher, a real
 * AssemblerContext and a spied InspectorContext. Loading and inspection therefore run for real on
 * classpath files, while generation is only observed. afterSingletonsInstantiated is the entry
 * point called in both tests.
 */
package io.welrevel.restify.spring.boot.starter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import io.welrevel.restify.assembler.AssemblerContext;
import io.welrevel.restify.assembler.exception.InvalidConfigurationFormatException;
import io.welrevel.restify.engine.context.EngineContext;
import io.welrevel.restify.inspector.InspectorContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class RestifyInitializerTest {

    private final RestifyConfigFinder finder = mock(RestifyConfigFinder.class);
    private final InspectorContext inspector = spy(new InspectorContext());
    private final EngineContext engine = mock(EngineContext.class);
    private final DynamicMappingRefresher refresher = mock(DynamicMappingRefresher.class);
    private final RestifyInitializer initializer =
            new RestifyInitializer(null, finder, new AssemblerContext(), inspector, engine, refresher);

    @Test
    void disabledConfigurationIsInspectedButGeneratesNothing() {
        when(finder.findConfigFile()).thenReturn("config/disabled.properties");

        initializer.afterSingletonsInstantiated();

        // Inspection runs even though the file sets enabled to false, yet neither the engine nor
        // the refresher is touched.
        verify(inspector).inspect(any());
        verifyNoInteractions(engine, refresher);
    }

    @Test
    void invalidConfigurationPrintsStartupFailure(CapturedOutput output) {
        when(finder.findConfigFile()).thenReturn("config/invalid-method.yml");

        // The loading error must still reach the caller after the startup banner is printed.
        assertThatThrownBy(initializer::afterSingletonsInstantiated)
                .isInstanceOf(InvalidConfigurationFormatException.class);
        // Standard error must hold the banner, the file name and FETCH, and nothing may be
        // generated.
        assertThat(output.getErr()).contains("RESTIFY STARTUP FAILURE", "config/invalid-method.yml", "FETCH");
        verifyNoInteractions(engine, refresher);
    }
}
