package io.welrevel.restify.spring.boot.starter;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class DynamicMappingRefresher {

    private final ConfigurableApplicationContext context;

    public DynamicMappingRefresher(ConfigurableApplicationContext context) {
        this.context = context;
    }

    /**
     * Re-runs the handler mapping's initialization so that it scans the bean factory again and
     * maps endpoints on controller beans registered after startup.
     */
    public void refresh() {
        RequestMappingHandlerMapping handlerMapping =
                context.getBean(RequestMappingHandlerMapping.class);
        handlerMapping.afterPropertiesSet();
        System.out.println("🔄 [DynamicAPI] Mappings refreshed successfully.");
    }
}
