package app.prinera.ui;

import android.content.Context;

import app.ui2.GameServices;
import app.util.LogTag;
import game.GameState;
import state.GameStateHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.google.android.gms.auth.api.signin.internal.SignInStore;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.internal.IncrementAchievementCall;

/**
 * Sends achievement updates to the games client.
 */
public final class AchievementReporter {
    public final GameStateHolder stateHolder;
    public final GameServices services;
    public static final Logger LOG = LoggerFactory.getLogger(AchievementReporter.class);

    public AchievementReporter(GameServices services, final GameState model) {
        this.services = services;
        stateHolder = new GameStateHolder(model);
    }

    /**
     * Increments the achievement with the given string resource id by one,
     * if the storage holds an account.
     */
    public final void incrementAchievement(int achievementId) {
        SignInStore signInStore = SignInStore.getInstance(services.activity);
        boolean doUnlock;
        // The increment only goes ahead when signInStore.account is non-null, and that field is read
        // under a lock on signInStore.
        synchronized (signInStore) {
            doUnlock = signInStore.account != null;
        }
        if (doUnlock) {
            LogTag logTag = LogTag.getInstance();
            Context context = services.activity;
            String name = context.getString(achievementId);
            GameServices.log.info("increment achievement: {}", name);
            // A NullPointerException anywhere in the call is swallowed, so the increment is
            // dropped without notice.
            try {
                GoogleApi gamesClient = services.achievements;
                String id = context.getString(achievementId);
                TaskApiCall.Builder call = TaskApiCall.builder();
                call.remoteCall = new IncrementAchievementCall(id);
                call.methodKey = 6607;
                gamesClient.doApiCall(1, call.build());
            } catch (NullPointerException e) {}
        }
    }
}
