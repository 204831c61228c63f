package app.prinera.ui;

import android.content.Context;

import app.ui.GameServices;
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
    public final GameStateHolder client;
    public final GameServices services;
    public static final Logger LOG = LoggerFactory.getLogger(AchievementReporter.class);

    public AchievementReporter(GameServices services, final GameState model) {
        this.services = services;
        client = new GameStateHolder(model);
    }

    /**
     * Increments the achievement with the given string resource id by one,
     * if the storage holds an account.
     */
    public final void unlockAchievement(int achievementId) {
        GameServices v14 = this.services;
        SignInStore v15 = SignInStore.getInstance(v14.activity);
        boolean doUnlock;
        // The increment only goes ahead when v15.account is non-null, and that field is read under a
        // lock on v15.
        synchronized (v15) {
            doUnlock = v15.account != null;
        }
        if (doUnlock) {
            LogTag logTag = LogTag.getInstance();
            Context context = v14.activity;
            String name = context.getString(achievementId);
            GameServices.log.info("increment achievement: {}", name);
            // A NullPointerException anywhere in the call is swallowed, so the increment is
            // dropped without notice.
            try {
                GoogleApi gamesClient = v14.achievements;
                String id = context.getString(achievementId);
                TaskApiCall.Builder call = TaskApiCall.builder();
                call.remoteCall = new IncrementAchievementCall(id);
                call.methodKey = 6607;
                gamesClient.doApiCall(1, call.build());
            } catch (NullPointerException e) {}
        }
    }
}
