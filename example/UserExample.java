/*
 * Starts a Firebase app against a database at localhost, builds a User from the command-line
 * arguments, writes its toMap output under users/UID, then reads that node once and prints it both
 * raw and mapped back to a User.
 */
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import database.User;

import java.util.Date;

/**
 * Writes a new user under users/UID and reads it back through Firebase's client, with no server.
 * Arguments: UID DISPLAY_NAME EMAIL_ADDRESS [PHONE_NUMBER]
 */
public class UserExample {
    public static void main(String[] args) throws InterruptedException {
        // The access token never expires, so the client is never asked to refresh its credentials.
        FirebaseApp.initializeApp(FirebaseOptions.builder()
                .setCredentials(GoogleCredentials.create(new AccessToken("offline", new Date(Long.MAX_VALUE))))
                .setDatabaseUrl("http://localhost:9000?ns=example")
                .build());
        // The eight null counts take their defaults, so after incrementCounts a new user has
        // login_count 2 (default 1 plus one) and run_count 1 (default 0 plus one).
        User user = new User(args[1], args[2], args.length > 3 ? args[3] : null, null, null, null, null, null, null, null, null);
        user.incrementCounts();

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("users/" + args[0]);
        // The write's future is not waited on; the single read registered next on the same
        // reference comes after it.
        ref.setValueAsync(user.toMap());
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                System.out.println("stored:    " + snapshot.getValue());
                // Mapping the snapshot back to User and out through toMap lets the two printed
                // lines be compared.
                System.out.println("read back: " + snapshot.getValue(User.class).toMap());
                System.exit(0);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                System.err.println(error.getMessage());
                System.exit(1);
            }
        });
        Thread.currentThread().join(); // Firebase's threads are daemons: wait here until the listener exits
    }
}
