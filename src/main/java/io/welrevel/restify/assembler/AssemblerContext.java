package io.welrevel.restify.assembler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.javaprop.JavaPropsMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import io.welrevel.restify.assembler.exception.InvalidConfigurationFormatException;
import io.welrevel.restify.common.model.RestifyProperties;

import java.io.IOException;
import java.io.InputStream;

public class AssemblerContext {

    /**
     * Reads the classpath file as Java properties when its name ends in .properties, as YAML
     * otherwise, and binds what stands under the root key "restify". Other root keys are ignored,
     * while an unknown key or a value of the wrong kind inside "restify" is an error.
     */
    public RestifyProperties loadConfiguration(String fileName) {
        ObjectMapper mapper = fileName.endsWith(".properties") ? new JavaPropsMapper() : new YAMLMapper();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName)) {
            RestifyProperties restifyProperties = mapper.readerFor(RestifyProperties.class).at("/restify").readValue(in);
            if (restifyProperties == null) {
                throw new IOException("The 'restify' section is empty.");
            }
            return restifyProperties;
        } catch (IOException e) {
            throw new InvalidConfigurationFormatException(
                    "Invalid Restify configuration in " + fileName,
                    e.getMessage(),
                    "Declare the controllers under the root key 'restify', with the keys and values that the README's schema lists.");
        }
    }
}
