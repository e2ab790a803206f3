/*
 * Runs Restify startup once all singletons exist: it finds and loads the configuration, validates
 * it, and, unless disabled, builds a controller class for each definition, registers each as a
 * bean definition, then refreshes request mappings so the new endpoints are served. The steps must
 * run in that order, since the refresh only picks up controllers already registered. Configuration
 * and class-type errors are printed as a banner to standard error and rethrown unchanged, while
 * any other failure is logged and wrapped, so every failure propagates out of
 * afterSingletonsInstantiated.
 */
package io.welrevel.restify.spring.boot.starter;

import io.welrevel.restify.assembler.AssemblerContext;
import io.welrevel.restify.assembler.exception.InvalidConfigurationFormatException;
import io.welrevel.restify.common.exception.InvalidClassTypeException;
import io.welrevel.restify.common.model.ControllerDefinition;
import io.welrevel.restify.common.model.RestifyProperties;
import io.welrevel.restify.engine.context.EngineContext;
import io.welrevel.restify.inspector.InspectorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.ConfigurableApplicationContext;

public class RestifyInitializer implements SmartInitializingSingleton {


    private static final Logger log = LoggerFactory.getLogger(RestifyInitializer.class);
    private final AssemblerContext assemblerContext;
    private final InspectorContext inspectorContext;
    private final EngineContext engineContext;
    private final DynamicMappingRefresher refresher;
    private final ConfigurableApplicationContext context;
    private final RestifyConfigFinder restifyConfigFinder;



    public RestifyInitializer(ConfigurableApplicationContext applicationContext, RestifyConfigFinder restifyConfigFinder,
            AssemblerContext assemblerContext, InspectorContext inspectorContext, EngineContext engineContext,
            DynamicMappingRefresher dynamicMappingRefresher) {

        this.assemblerContext = assemblerContext;
        this.inspectorContext = inspectorContext;
        this.engineContext = engineContext;
        this.refresher = dynamicMappingRefresher;
        this.context = applicationContext;
        this.restifyConfigFinder = restifyConfigFinder;
    }

    /**
     * Called by the container after every non-lazy singleton is created, so the handler mapping
     * bean used by the refresher already exists.
     */
    @Override
    public void afterSingletonsInstantiated() {
        try {
            log.info("Loading Restify configuration...");
            String fileName = restifyConfigFinder.findConfigFile();
            RestifyProperties restifyProperties = assemblerContext.loadConfiguration(fileName);

            log.info("Validating configuration...");

            // Validation runs before the enabled check, so an invalid file fails startup even when
            // generation is disabled.
            inspectorContext.inspect(restifyProperties);

            if (!restifyProperties.enabled()) {
                log.warn("Restify Dynamic controller generation is disabled via configuration.");
                return;
            }
            // The cast relies on the context's bean factory also being a bean definition registry;
            // if it is not, the ClassCastException falls to the generic catch below.
            BeanDefinitionRegistry registry = (BeanDefinitionRegistry) context.getBeanFactory();

            for (ControllerDefinition controllerDefinition : restifyProperties.controllers()) {
                Class<?> controllerClass = engineContext.buildController(controllerDefinition);

                GenericBeanDefinition beanDefinition = new GenericBeanDefinition();
                beanDefinition.setBeanClass(controllerClass);
                beanDefinition.setAutowireCandidate(true);

                // The generated class's simple name becomes the bean name, so two definitions that
                // yield the same simple name share one bean name in the registry.
                registry.registerBeanDefinition(controllerClass.getSimpleName(), beanDefinition);

                log.info("Restify setup completed successfully!");
            }


            // Refreshing once after the loop makes the handler mapping rescan a single time and
            // map every controller registered above.
            refresher.refresh();
        } catch (InvalidConfigurationFormatException e) {

            String message = "***************************\n"
                    + "RESTIFY STARTUP FAILURE\n"
                    + "***************************\n\n"
                    + "Issue:\n"
                    + e.getIssue()
                    + "\n"
                    + "Description:\n"
                    + e.getDescription()
                    + "\n"
                    + "Suggestion:\n"
                    + e.getSuggestion();

            System.err.println(message);
            throw e;
        }catch (InvalidClassTypeException e) {

            String message = "***************************\n"
                    + "RESTIFY STARTUP FAILURE\n"
                    + "***************************\n\n"
                    + "Issue:\n"
                    + e.getIssue()
                    + "\n"
                    + "Description:\n"
                    + e.getDescription()
                    + "\n"
                    + "Suggestion:\n"
                    + e.getSuggestion();

            System.err.println(message);
            throw e;
        }
        catch (Exception e) {
            log.error("Restify initialization failed: {}", e.getMessage(), e);
            throw new IllegalStateException("Restify initialization failed", e);
        }

    }
}
