/*
 * Locates the configuration file on the classpath by checking fixed candidate names in list order
 * and returning the first one that exists.
 */
package io.welrevel.restify.spring.boot.starter;

import java.util.List;

import org.springframework.core.io.ClassPathResource;

public class RestifyConfigFinder {

    /**
     * Order sets priority: with restify.yaml and application.yml both present, restify.yaml is
     * returned; with none present, findConfigFile throws IllegalStateException.
     */
    private static final List<String> SUPPORTED_FILES = List.of(
            "restify.yml",
            "restify.yaml",
            "restify.properties",
            "application.yml",
            "application.yaml",
            "application.properties"
    );

    public String findConfigFile() {
        for (String filename : SUPPORTED_FILES) {
            if (exists(filename)) {
                return filename;
            }
        }
        throw new IllegalStateException(
                "No configuration file found.Expected one of: " +
                        "restify.yml, restify.yaml, restify.properties," +
                        "application.yml, application.yaml, application.properties"
        );
    }

    private boolean exists(String filename) {
        return new ClassPathResource(filename).exists();
    }
}
