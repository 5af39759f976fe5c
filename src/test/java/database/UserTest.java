/*
 * Checks User's count defaults, the map it writes, how a stored map reads back, and
 * incrementCounts. full sets every count to a distinct value, counts lists six counts in a fixed
 * order that each expected array follows, and read converts a stored map into a User.
 */
package database;

import com.google.firebase.database.utilities.encoding.CustomClassMapper;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

/** Goes through Firebase's own mapper, which setValue and DataSnapshot.getValue call. */
public class UserTest {
    private static User full() {
        return new User("Ann", "ann@example.com", "555-0100", "iid", 5, 6, 7, "uuid", 8, 9, 10);
    }

    private static Integer[] counts(User user) {
        return new Integer[]{user.login_count, user.run_count, user.current_credits,
                user.initial_credits, user.change_credits, user.last_daily};
    }

    private static User read(Map<String, Object> stored) {
        return CustomClassMapper.convertToCustomClass(stored, User.class);
    }

    @Test
    public void createDefaultsMissingCountsAndKeepsGivenOnes() {
        User missing = new User("Ann", "ann@example.com", null, null, null, null, null, null, null, null, null);
        // With every count null, login_count and current_credits start at 1 and the other four at
        // 0.
        assertArrayEquals(new Integer[]{1, 0, 1, 0, 0, 0}, counts(missing));
        assertArrayEquals(new Integer[]{5, 6, 7, 8, 9, 10}, counts(full()));
    }

    @Test
    public void writeStoresElevenFieldsAndNothingUnderTotalUses() {
        User user = full();
        user.uid = "u1";
        Map<String, Object> update = user.toMap();
        assertEquals(11, update.size());
        assertFalse(update.containsKey("uid"));

        // The mapper's own view of the object has the eleven written keys plus uid and a null
        // total_uses, neither of which toMap writes.
        Map<String, Object> expected = new HashMap<>(update);
        expected.put("uid", "u1");
        expected.put("total_uses", null);
        assertEquals(expected, CustomClassMapper.convertToPlainJavaTypes(user));
    }

    @Test
    public void readKeepsDefaultsSkipsUnknownKeysAndDropsTotalUses() {
        Map<String, Object> stored = new HashMap<>();
        stored.put("display_name", "Ann");
        // The database hands numbers back as Long; the mapper narrows 3L into the Integer field.
        stored.put("login_count", 3L);
        stored.put("total_uses", 9L);
        stored.put("unknown_key", "x");
        User user = read(stored);
        assertEquals("Ann", user.display_name);
        // Counts the map lacks keep what the no-argument constructor leaves: null for run_count
        // and current_credits, 0 for the last three.
        assertArrayEquals(new Integer[]{3, null, null, 0, 0, 0}, counts(user));
        assertNull(user.getTotal_uses());
    }

    @Test
    public void whatToMapWroteReadsBackEqual() {
        // A full user survives a write and read with every written key unchanged.
        assertEquals(full().toMap(), read(full().toMap()).toMap());
    }

    @Test
    public void incrementCountsAddsOneAndStartsNullCountsAtOne() {
        User user = new User();
        user.incrementCounts();
        // Null counts become 1; set ones gain one, so login_count 4 goes to 5 and run_count 1 to
        // 2.
        assertArrayEquals(new Integer[]{1, 1}, new Integer[]{user.login_count, user.run_count});
        user.login_count = 4;
        user.incrementCounts();
        assertArrayEquals(new Integer[]{5, 2}, new Integer[]{user.login_count, user.run_count});
    }
}
