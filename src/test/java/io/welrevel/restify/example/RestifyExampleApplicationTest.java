/*
 * Starts the example application on a random port and drives the generated BookController over
 * HTTP. One test walks create, find, filter, list, replace, rename and delete through to
 * BookService. The other checks that rejected requests get Spring Boot's JSON error body. Both
 * tests share one context and one service, and the second creates no book, so the first test's
 * count of two holds whichever test runs first.
 */
package io.welrevel.restify.example;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Starts the example application, whose BookController is generated from restify.yml. It is the
 * only test that generates it: an injected class name can be defined once per JVM.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RestifyExampleApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void generatedEndpointsCallTheService() {
        ResponseEntity<Book> created = rest.postForEntity("/books", new Book(null, "Dune"), Book.class);
        // CREATED has to come from the endpoint's configured status, since Spring MVC answers 200
        // by default.
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        Long id = created.getBody().id();
        rest.postForEntity("/books", new Book(null, "Emma"), Book.class);

        assertThat(rest.getForObject("/books/{id}", Book.class, id)).isEqualTo(new Book(id, "Dune"));
        // title=Em matches only "Emma" as a substring, so exactly one result comes back.
        assertThat(rest.getForObject("/books?title=Em", Book[].class)).extracting(Book::title).containsExactly("Emma");
        assertThat(rest.getForObject("/books", Book[].class)).hasSize(2);

        rest.put("/books/{id}", new Book(null, "Dune Messiah"), id);
        assertThat(rest.getForObject("/books/{id}", Book.class, id).title()).isEqualTo("Dune Messiah");
        // The PATCH sends no body; the new title travels as a query parameter to the two-argument
        // rename handler.
        assertThat(rest.patchForObject("/books/{id}?title=Children of Dune", null, Book.class, id).title())
                .isEqualTo("Children of Dune");

        // delete returns void, and NO_CONTENT comes from the configured status; the GET that
        // follows shows the removal through find's 404.
        assertThat(rest.exchange("/books/{id}", HttpMethod.DELETE, null, Void.class, id).getStatusCode())
                .isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(rest.getForEntity("/books/{id}", String.class, id).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }

    @Test
    void rejectedRequestsAnswerWithBootJsonErrorBody() {
        HttpHeaders text = new HttpHeaders();
        text.setContentType(MediaType.TEXT_PLAIN);

        ResponseEntity<String> blankTitle = rest.postForEntity("/books", new Book(null, " "), String.class);
        // A text/plain body cannot be read into Book, so the request is refused with 415 before
        // the service runs.
        ResponseEntity<String> plainText = rest.postForEntity("/books", new HttpEntity<>("Dune", text), String.class);
        // No mapping matches /nope, so Boot's error body reports that path.
        ResponseEntity<String> unmapped = rest.getForEntity("/nope", String.class);

        assertThat(blankTitle.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(blankTitle.getBody()).contains("\"status\":400");
        assertThat(plainText.getStatusCode()).isEqualTo(HttpStatus.UNSUPPORTED_MEDIA_TYPE);
        assertThat(plainText.getBody()).contains("\"status\":415");
        assertThat(unmapped.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(unmapped.getBody()).contains("\"path\":\"/nope\"");
    }
}
