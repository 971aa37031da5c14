package friends.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import app.remote.RemoteFriend;
import app.sync.ConnectionCounter;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click action that builds a FriendDetailLoader from the captured state and passes it, together
 * with scope, to launch. Mode chooses the loader variant.
 */
public final class LaunchActionLambda implements Function0 {
  public final int mode;

  public final CoroutineScope scope;

  public final ConnectionCounter state;

  public final RemoteFriend repository;

  public final MutableState friendState;

  public final MutableState pendingState;

  public LaunchActionLambda(CoroutineScope scope, ConnectionCounter state, RemoteFriend
      repository, MutableState friendState, MutableState pendingState, int mode) {
    this.mode = mode;

    this.scope = scope;
    this.state = state;
    this.repository = repository;
    this.friendState = friendState;
    this.pendingState = pendingState;
  }

  @Override
  public Object invoke() {
    // Modes 0 to 4 pass their own number to the loader. Every other value, negative ones included,
    // falls to variant 5.
    switch(mode) {
      case 0: {
        // A new loader is built on each invocation, so separate clicks never share one loader
        // object.
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 0);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      case 1: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 1);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      case 2: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 2);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      case 3: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 3);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      case 4: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 4);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      default: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 5);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
    }
  }
}
