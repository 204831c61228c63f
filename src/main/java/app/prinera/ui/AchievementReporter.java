package app.prinera.ui;

import android.content.Context;

import app.ui2.ScreenContext;
import app.util.LogTag;
import game.GameState;
import s3.l_2;
import state.GameStateHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import u3.f_2;

/**
 * Sends achievement updates to the games client.
 */
public final class AchievementReporter {
    public final GameStateHolder stateHolder;
    public final ScreenContext services;
    public static final Logger LOG = LoggerFactory.getLogger(AchievementReporter.class);

    public AchievementReporter(ScreenContext services, final GameState model) {
        this.services = services;
        stateHolder = new GameStateHolder(model);
    }

    /**
     * Increments the achievement with the given string resource id by one,
     * if the storage holds an account.
     */
    public final void incrementAchievement(int achievementId) {
        l_2 signInStore = l_2.a(services.activity);
        boolean doUnlock;
        // The increment only goes ahead when signInStore.b is non-null, and that field is read under a
        // lock on signInStore.
        synchronized (signInStore) {
            doUnlock = signInStore.b != null;
        }
        if (doUnlock) {
            LogTag logTag = LogTag.getInstance();
            Context context = services.activity;
            String name = context.getString(achievementId);
            ScreenContext.log.info("increment achievement: {}", name);
            // A NullPointerException anywhere in the call is swallowed, so the increment is
            // dropped without notice.
            try {
                f_2 gamesClient = services.achievements;
                String id = context.getString(achievementId);
                h2.d_2 call = h2.d_2.d();
                call.d = new h2.f_2(id);
                call.c = 6607;
                gamesClient.d(1, call.b());
            } catch (NullPointerException e) {}
        }
    }
}
