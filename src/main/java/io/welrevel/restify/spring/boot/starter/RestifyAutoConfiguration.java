/*
 * Registers Restify's beans with Spring Boot auto-configuration: the config finder, the assembler
 * and inspector contexts, the Spring annotation provider and service invoker, the engine context
 * built from those two, the mapping refresher, and the initializer that receives the rest through
 * its factory method parameters and drives startup. Spring resolves each factory parameter from
 * the other beans declared here, so the order of declaration does not matter.
 */
package io.welrevel.restify.spring.boot.starter;

import io.welrevel.restify.assembler.AssemblerContext;
import io.welrevel.restify.engine.context.EngineContext;
import io.welrevel.restify.inspector.InspectorContext;
import io.welrevel.restify.spring.boot.starter.engine.SpringAnnotationProvider;
import io.welrevel.restify.spring.boot.starter.engine.SpringServiceInvoker;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

@AutoConfiguration
public class RestifyAutoConfiguration {

    /**
     * Beans marked ConditionalOnMissingBean, like this one, back off when the application already
     * defines a bean of the same type, so a user can supply a replacement initializer.
     */
    @Bean
    @ConditionalOnMissingBean
    public RestifyInitializer restifyInitializer(ConfigurableApplicationContext configurableApplicationContext,
            RestifyConfigFinder restifyConfigFinder, AssemblerContext assemblerContext,
            InspectorContext inspectorContext, EngineContext engineContext,
            DynamicMappingRefresher dynamicMappingRefresher) {
        return new RestifyInitializer(
                configurableApplicationContext,
                restifyConfigFinder,
                assemblerContext,
                inspectorContext,
                engineContext,
                dynamicMappingRefresher
        );
    }

    @Bean
    @ConditionalOnMissingBean
    public DynamicMappingRefresher dynamicMappingRefresher(ConfigurableApplicationContext context) {
        return new DynamicMappingRefresher(context);
    }

    /**
     * Unlike the conditional beans, the finder, the assembler and inspector contexts and the
     * annotation provider are registered with no back-off.
     */
    @Bean
    public RestifyConfigFinder restifyConfigFinder() {
        return new RestifyConfigFinder();
    }

    @Bean
    public AssemblerContext assemblerContext() {
        return new AssemblerContext();
    }

    @Bean
    public InspectorContext inspectorContext() {
        return new InspectorContext();
    }

    /**
     * The engine context is wired to the Spring annotation provider and service invoker defined
     * below.
     */
    @Bean
    @ConditionalOnMissingBean
    public EngineContext engineContext(SpringAnnotationProvider annotationProvider, SpringServiceInvoker serviceInvoker) {
        return new EngineContext(annotationProvider, serviceInvoker);
    }

    @Bean
    @ConditionalOnMissingBean
    public SpringServiceInvoker springServiceInvoker(ApplicationContext applicationContext) {
        return new SpringServiceInvoker(applicationContext);
    }

    @Bean
    public SpringAnnotationProvider springAnnotationProvider() {
        return new SpringAnnotationProvider();
    }

}
