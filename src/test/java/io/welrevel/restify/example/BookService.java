/*
 * In-memory book store that the generated controller calls. Ids come from a counter, and an
 * unknown id raises a NOT_FOUND ResponseStatusException.
 */
package io.welrevel.restify.example;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

/**
 * Keeps books in memory. Each public method is the handler of one endpoint in restify.yml.
 */
@Service
public class BookService {

    /**
     * The concurrent map and atomic counter let parallel requests share the single bean.
     */
    private final Map<Long, Book> books = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    public Book find(Long id) {
        Book book = books.get(id);
        if (book == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, "No book " + id);
        }
        return book;
    }

    /**
     * A null title, as when the query parameter is absent, returns every book; otherwise books
     * whose title contains it.
     */
    public List<Book> list(String title) {
        return books.values().stream()
                .filter(book -> title == null || book.title().contains(title))
                .toList();
    }

    public Book create(Book book) {
        // Any id in the incoming book is ignored; incrementAndGet gives 1 for the first book and 2
        // for the next.
        return save(ids.incrementAndGet(), book.title());
    }

    public Book replace(Long id, Book book) {
        // find is called only to throw for an unknown id, so replace, rename and delete never
        // create a missing book.
        find(id);
        return save(id, book.title());
    }

    public Book rename(Long id, String title) {
        find(id);
        return save(id, title);
    }

    public void delete(Long id) {
        find(id);
        books.remove(id);
    }

    private Book save(Long id, String title) {
        Book book = new Book(id, title);
        books.put(id, book);
        return book;
    }
}
