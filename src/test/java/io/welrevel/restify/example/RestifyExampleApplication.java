package io.welrevel.restify.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The example application: it declares no controller, only BookService, which restify.yml exposes
 * under /books.
 */
@SpringBootApplication
public class RestifyExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(RestifyExampleApplication.class, args);
    }
}
