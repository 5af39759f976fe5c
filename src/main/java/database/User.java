/*
 * Holds one user's profile and credit counters in the shape Firebase Realtime Database reads and
 * writes, with the public fields mapped by name. The full constructor swaps null counters for
 * defaults, toMap builds the key/value form used for writes, and incrementCounts bumps the login
 * and run counters before a save.
 */
package database;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys in stored data with no matching field are skipped when a snapshot is read into this class,
 * instead of causing a failure.
 */
@IgnoreExtraProperties
public class User {
    public String uid;
    public String display_name;
    public String email_address;
    public String phone_number;
    public String instance_id;
    public Integer login_count;
    public Integer run_count;
    public Integer current_credits;
    public String uuid;
    public Integer initial_credits;
    public Integer change_credits;
    public Integer last_daily;

    /**
     * Firebase needs a no-argument constructor to build the object when reading. Fields found in
     * the data then overwrite these zeros, and fields missing from it keep these values or stay
     * null.
     */
    public User() {
        initial_credits = 0;
        change_credits = 0;
        last_daily = 0;

    }



    public User(String display_name, String email_address, String phone_number, String instance_id, Integer login_count,
                Integer run_count, Integer current_credits, String uuid, Integer initial_credits, Integer change_credits, Integer last_daily) {
        this.initial_credits = 0;
        this.change_credits = 0;
        this.last_daily = 0;

        this.display_name = display_name;
        this.email_address = email_address;
        this.phone_number = phone_number;
        this.instance_id = instance_id;
        // A null login count becomes 1 and a null credit balance becomes 1, while run_count and
        // the remaining counters fall back to 0.
        this.login_count = login_count == null ? 1 : login_count;
        this.run_count = run_count == null ? 0 : run_count;
        this.current_credits = current_credits == null ? 1 : current_credits;
        this.uuid = uuid;
        this.initial_credits = initial_credits == null ? 0 : initial_credits;
        this.change_credits = change_credits == null ? 0 : change_credits;
        this.last_daily = last_daily == null ? 0 : last_daily;

    }

    /**
     * Excluded so Firebase does not treat this method as a property. The map's keys match the
     * field names except uid, which is never written through this map.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("display_name", display_name);
        result.put("email_address", email_address);
        result.put("phone_number", phone_number);
        result.put("instance_id", instance_id);
        result.put("login_count", login_count);
        result.put("run_count", run_count);
        result.put("current_credits", current_credits);
        result.put("uuid", uuid);
        result.put("initial_credits", initial_credits);
        result.put("change_credits", change_credits);
        result.put("last_daily", last_daily);

        return result;

    }

    public Integer getInitial_credits() {
        return initial_credits;
    }

    public void setInitial_credits(Integer initial_credits) {
        this.initial_credits = initial_credits;
    }

    public Integer getChange_credits() {
        return change_credits;
    }

    public void setChange_credits(Integer change_credits) {
        this.change_credits = change_credits;
    }

    public Integer getTotal_uses() {
        // No value is stored on this object
        return null;
    }

    public void setTotal_uses(Integer total_uses) {
        // Intentionally ignored
    }

    /**
     * A null counter starts at 1 rather than 0, so login_count 3 and run_count null become 4 and
     * 1.
     */
    public void incrementCounts() {
        if (login_count == null) {
            login_count = 1;
        } else {
            login_count++;
        }
        if (run_count == null) {
            run_count = 1;
        } else {
            run_count++;
        }
    }

}
