package friends.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import app.remote.RemoteFriend;
import app.sync.ConnectionCounter;

import la.b0_2;

import vd.a0_2;
import vd.c0_2;

/**
 * Click action that builds a FriendDetailLoader from the captured state and passes it, together
 * with scope, to c0_2.B. Mode chooses the loader variant.
 */
public final class LaunchActionLambda implements a_2 {
  public final int mode;

  public final a0_2 scope;

  public final ConnectionCounter state;

  public final RemoteFriend repository;

  public final MutableState friendState;

  public final MutableState pendingState;

  public LaunchActionLambda(a0_2 scope, ConnectionCounter state, RemoteFriend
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
    c0_2.B(scope, null, null, loader, 3);

        return b0_2.a;
      }
      case 1: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 1);
    c0_2.B(scope, null, null, loader, 3);

        return b0_2.a;
      }
      case 2: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 2);
    c0_2.B(scope, null, null, loader, 3);

        return b0_2.a;
      }
      case 3: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 3);
    c0_2.B(scope, null, null, loader, 3);

        return b0_2.a;
      }
      case 4: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 4);
    c0_2.B(scope, null, null, loader, 3);

        return b0_2.a;
      }
      default: {
        FriendDetailLoader loader = new FriendDetailLoader(state, repository, friendState,
                pendingState, null, 5);
    c0_2.B(scope, null, null, loader, 3);

        return b0_2.a;
      }
    }
  }
}
