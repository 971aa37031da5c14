/*
 * Turns a click into a background load. invoke wraps friendDetailLoader in a suspend lambda that
 * carries the captured repository, counter, two MutableStates and a variant number, then launches
 * it in scope without waiting, so each call starts a new coroutine.
 */
package friends.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

import app.remote.RemoteFriend;
import app.sync.ConnectionCounter;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click action that builds a FriendDetailLoader from the captured state and passes it, together
 * with scope, to launch. Mode chooses the loader variant.
 */
public final class LaunchActionLambda implements Function0 {
  /**
   * Values 0 to 4 are passed on unchanged; every other value, negatives included, becomes variant
   * 5.
   */
  public final int mode;

  /**
   * Owns the launched coroutines; cancelling this scope cancels any loader that is still running.
   */
  public final CoroutineScope scope;

  public final ConnectionCounter state;

  public final RemoteFriend repository;

  /**
   * Both states are handed to the loader and never read here, so any updates to them come from the
   * launched coroutine.
   */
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
    // The branches differ only in the integer literal; for example, mode 2 launches with 2 and
    // mode 9 with 5.
    switch(mode) {
      case 0: {
        // The scope argument s is ignored; only the continuation c is forwarded, after a cast to
        // Continuation.
        Function2 loader = (s, c) -> FriendDetailLoaderKt.friendDetailLoader(repository, state, friendState, pendingState, 0, (Continuation) c);
    // EmptyCoroutineContext adds nothing, so the job runs in the scope's own context; DEFAULT
    // start schedules it at once, and the returned Job is discarded.
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        // Returns before the load finishes, so repeated clicks start concurrent loaders.
        return Unit.INSTANCE;
      }
      case 1: {
        Function2 loader = (s, c) -> FriendDetailLoaderKt.friendDetailLoader(repository, state, friendState, pendingState, 1, (Continuation) c);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      case 2: {
        Function2 loader = (s, c) -> FriendDetailLoaderKt.friendDetailLoader(repository, state, friendState, pendingState, 2, (Continuation) c);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      case 3: {
        Function2 loader = (s, c) -> FriendDetailLoaderKt.friendDetailLoader(repository, state, friendState, pendingState, 3, (Continuation) c);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      case 4: {
        Function2 loader = (s, c) -> FriendDetailLoaderKt.friendDetailLoader(repository, state, friendState, pendingState, 4, (Continuation) c);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
      default: {
        Function2 loader = (s, c) -> FriendDetailLoaderKt.friendDetailLoader(repository, state, friendState, pendingState, 5, (Continuation) c);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);

        return Unit.INSTANCE;
      }
    }
  }
}
