package io.welrevel.restify.spring.boot.starter;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class DynamicMappingRefresher {

    private final ConfigurableApplicationContext context;

    public DynamicMappingRefresher(ConfigurableApplicationContext context) {
        this.context = context;
    }

    /**
     * Unregisters the mappings that the handler mapping holds, then re-runs its initialization so
     * that it scans the bean factory again and maps each endpoint once, including those on
     * controller beans registered after startup.
     */
    public void refresh() {
        RequestMappingHandlerMapping handlerMapping =
                context.getBean(RequestMappingHandlerMapping.class);
        handlerMapping.getHandlerMethods().keySet().forEach(handlerMapping::unregisterMapping);
        handlerMapping.afterPropertiesSet();
        System.out.println("🔄 [DynamicAPI] Mappings refreshed successfully.");
    }
}
