/*
 * Declares the Room operations on the SignInAccount table: an insert that replaces on conflict, an
 * update matched by id, a bulk delete, a userInfo update keyed by openid, and two reads of the
 * lowest-id account.
 */
package app.billing.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.valnotor.billing.SignInAccount;

@Dao
public interface SignInAccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SignInAccount... products);

    /**
     * observeAccount and getAccount use the same query but return one SignInAccount, the first
     * row, so with several rows only the one with the lowest id is seen.
     */
    @Query("SELECT * FROM SignInAccount ORDER BY id ASC")
    LiveData<SignInAccount> observeAccount();

    @Query("SELECT * FROM SignInAccount ORDER BY id ASC")
    SignInAccount getAccount();

    @Update
    void update(SignInAccount... products);

    @Query("DELETE FROM SignInAccount")
    void deleteAll();

    @Query("UPDATE SignInAccount SET userInfo = :userInfo WHERE (openid = :openid )")
    void updateUserInfo(String openid, SignInAccount.UserInfo userInfo);
}
