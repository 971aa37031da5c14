// app.ui.settings.ComposeScreenSlot selectors 2, 5, 6, 8, 13 to 15 and the default, out of the build: they name StateClickAction, StateCallback codes other than 15, ButtonLabels, VisibilityIconLambda, SavedScreenLabels, ChannelRepository and the video screens' ComposableSingletons labels, which the tree lacks.

            case 2:
                /**
                 * Every case casts first to a Composer and second to a Number holding the changed
                 * flags; values of other types throw ClassCastException before anything is drawn.
                 */
                Composer composer3 = (Composer) first;
                int changed3 = ((Number) second).intValue();
                /**
                 * When the low two bits of the flags equal 2 and the composer reports skipping,
                 * the body is skipped and its earlier output kept. For example, flags 2 while
                 * skipping skip the body, while flags 0 compose it.
                 */
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The same check guards traceEventEnd below, so a trace start is matched by an
                    // end for as long as tracing runs.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1164644023, changed3, -1, "com.dortedor.lovercast.android.ui.settings.AddProviderSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IptvSourcesScreen.kt:375)");
                    }
                    // The replace group wraps only the remember steps. Its start and end must stay
                    // paired, and each case passes a different group key, so each case's
                    // remembered action sits in its own group.
                    composer3.startReplaceGroup(533548584);
                    Object rememberedValue3 = composer3.rememberedValue();
                    Object empty3 = Composer.Companion.getEmpty();
                    MutableState state3 = this.state;
                    // On the first pass the slot still holds the Empty marker, so the action is
                    // built once and stored there. Later passes reuse that same instance, which
                    // keeps the button's click lambda identical across recompositions.
                    if (rememberedValue3 == empty3) {
                        // The action is built around the state seen on that first pass; a later,
                        // different this.state does not reach it, since nothing here clears the
                        // slot.
                        rememberedValue3 = new StateClickAction(state3, 18);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    // The remembered value must be a no-argument function to serve as the button's
                    // onClick.
                    Function0 action3 = (Function0) rememberedValue3;
                    composer3.endReplaceGroup();
                    // The icon is a remembered composable lambda over VisibilityIconLambda that
                    // gets the same state3 the action holds; the trailing numbers are Compose flag
                    // words passed as they stand.
                    IconButtonKt.IconButton(action3, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1431639193, true, new VisibilityIconLambda(state3), composer3, 54), composer3, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                /**
                 * Both the skipped path and the composed path end here with Unit.
                 */
                return Unit.INSTANCE;
            /**
             * This case has the same remember-then-button shape as case 2, but draws a TextButton
             * whose label is AppTheme.iptvSourcesDialogLabel.
             */
            case 5:
                Composer composer6 = (Composer) first;
                int changed7 = ((Number) second).intValue();
                if ((changed7 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1405081624, changed7, -1, "com.dortedor.lovercast.android.ui.settings.IptvSourcesScreen.<anonymous>.<anonymous> (IptvSourcesScreen.kt:251)");
                    }
                    composer6.startReplaceGroup(-2060664605);
                    Object rememberedValue7 = composer6.rememberedValue();
                    Object empty7 = Composer.Companion.getEmpty();
                    MutableState state6 = this.state;
                    if (rememberedValue7 == empty7) {
                        // Built with code 29, where case 2 passes 18 to the same StateClickAction
                        // class.
                        rememberedValue7 = new StateClickAction(state6, 29);
                        composer6.updateRememberedValue(rememberedValue7);
                    }
                    Function0 action5 = (Function0) rememberedValue7;
                    composer6.endReplaceGroup();
                    // The label is given to TextButton as its content slot, so the button's text
                    // is whatever that composable draws.
                    ButtonKt.TextButton(action5, null, false, null, null, null, null, null, null, AppTheme.iptvSourcesDialogLabel, composer6, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            /**
             * From this case on, the remembered action is a StateCallback rather than a
             * StateClickAction, and each case passes its own code.
             */
            case 6:
                Composer composer7 = (Composer) first;
                int changed8 = ((Number) second).intValue();
                if ((changed8 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-149646230, changed8, -1, "com.dortedor.lovercast.android.ui.settings.SavedScreen.<anonymous> (SavedScreen.kt:133)");
                    }
                    composer7.startReplaceGroup(184103192);
                    Object rememberedValue8 = composer7.rememberedValue();
                    Object empty8 = Composer.Companion.getEmpty();
                    MutableState state7 = this.state;
                    if (rememberedValue8 == empty8) {
                        // Code 8 for this case's callback. Like every action here, it is built
                        // only on the first composition.
                        rememberedValue8 = new StateCallback(state7, 8);
                        composer7.updateRememberedValue(rememberedValue8);
                    }
                    Function0 action6 = (Function0) rememberedValue8;
                    composer7.endReplaceGroup();
                    // The label here is SavedScreenLabels.savedDialogLabel.
                    ButtonKt.TextButton(action6, null, false, null, null, null, null, null, null, SavedScreenLabels.savedDialogLabel, composer7, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            /**
             * This case pairs StateCallback code 14 with ChannelRepository.videoCacheDialogLabel
             * as the button's label.
             */
            case 8:
                Composer composer9 = (Composer) first;
                int changed10 = ((Number) second).intValue();
                if ((changed10 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1273272960, changed10, -1, "com.dortedor.lovercast.android.ui.settings.VideoCacheSection.<anonymous> (VideoPlayerSettingsScreen.kt:355)");
                    }
                    composer9.startReplaceGroup(1061096574);
                    Object rememberedValue9 = composer9.rememberedValue();
                    Object empty9 = Composer.Companion.getEmpty();
                    MutableState state8 = this.state;
                    // As in every case, the Empty check alone decides whether a new callback is
                    // made, so the state captured here is fixed from then on.
                    if (rememberedValue9 == empty9) {
                        rememberedValue9 = new StateCallback(state8, 14);
                        composer9.updateRememberedValue(rememberedValue9);
                    }
                    Function0 action7 = (Function0) rememberedValue9;
                    composer9.endReplaceGroup();
                    ButtonKt.TextButton(action7, null, false, null, null, null, null, null, null, ChannelRepository.videoCacheDialogLabel, composer9, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            /**
             * Cases 13, 14 and 15 differ only in their group keys, their codes 22, 27 and 28, and
             * the ComposableSingletons label each shows.
             */
            case 13:
                Composer composer14 = (Composer) first;
                int changed16 = ((Number) second).intValue();
                if ((changed16 & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(734796205, changed16, -1, "com.dortedor.lovercast.android.ui.video.VideoControlsOverlay.<anonymous> (VideoPlayerScreen.kt:1487)");
                    }
                    composer14.startReplaceGroup(970627843);
                    Object rememberedValue13 = composer14.rememberedValue();
                    Object empty13 = Composer.Companion.getEmpty();
                    MutableState state11 = this.state;
                    if (rememberedValue13 == empty13) {
                        rememberedValue13 = new StateCallback(state11, 22);
                        composer14.updateRememberedValue(rememberedValue13);
                    }
                    Function0 action9 = (Function0) rememberedValue13;
                    composer14.endReplaceGroup();
                    // overlayThirdDialogLabel is read from the same ComposableSingletons holder
                    // that cases 14 and 15 read their labels from.
                    ButtonKt.TextButton(action9, null, false, null, null, null, null, null, null, ComposableSingletons.overlayThirdDialogLabel, composer14, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            /**
             * Case 14 shows overlayFirstDialogLabel and passes code 27.
             */
            case 14:
                Composer composer15 = (Composer) first;
                int changed17 = ((Number) second).intValue();
                if ((changed17 & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(71610566, changed17, -1, "com.dortedor.lovercast.android.ui.video.VideoControlsOverlay.<anonymous> (VideoPlayerScreen.kt:1348)");
                    }
                    composer15.startReplaceGroup(970411389);
                    Object rememberedValue14 = composer15.rememberedValue();
                    Object empty14 = Composer.Companion.getEmpty();
                    MutableState state12 = this.state;
                    if (rememberedValue14 == empty14) {
                        rememberedValue14 = new StateCallback(state12, 27);
                        composer15.updateRememberedValue(rememberedValue14);
                    }
                    Function0 action10 = (Function0) rememberedValue14;
                    composer15.endReplaceGroup();
                    ButtonKt.TextButton(action10, null, false, null, null, null, null, null, null, ComposableSingletons.overlayFirstDialogLabel, composer15, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            /**
             * Case 15 shows overlaySecondDialogLabel and passes code 28.
             */
            case 15:
                Composer composer16 = (Composer) first;
                int changed18 = ((Number) second).intValue();
                if ((changed18 & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1545371759, changed18, -1, "com.dortedor.lovercast.android.ui.video.VideoControlsOverlay.<anonymous> (VideoPlayerScreen.kt:1441)");
                    }
                    composer16.startReplaceGroup(970562977);
                    Object rememberedValue15 = composer16.rememberedValue();
                    Object empty15 = Composer.Companion.getEmpty();
                    MutableState state13 = this.state;
                    if (rememberedValue15 == empty15) {
                        rememberedValue15 = new StateCallback(state13, 28);
                        composer16.updateRememberedValue(rememberedValue15);
                    }
                    Function0 action11 = (Function0) rememberedValue15;
                    composer16.endReplaceGroup();
                    ButtonKt.TextButton(action11, null, false, null, null, null, null, null, null, ComposableSingletons.overlaySecondDialogLabel, composer16, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            /**
             * The default takes every selector that no case matches and draws the
             * playerDialogLabel button with StateCallback code 29.
             */
            default:
                Composer composer17 = (Composer) first;
                int changed19 = ((Number) second).intValue();
                if ((changed19 & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-110063401, changed19, -1, "com.dortedor.lovercast.android.ui.video.VideoPlayerScreen.<anonymous> (VideoPlayerScreen.kt:653)");
                    }
                    composer17.startReplaceGroup(-984244764);
                    Object rememberedValue16 = composer17.rememberedValue();
                    Object empty16 = Composer.Companion.getEmpty();
                    MutableState state14 = this.state;
                    if (rememberedValue16 == empty16) {
                        // This is code 29 again, as in case 5, but here it is passed to
                        // StateCallback rather than StateClickAction.
                        rememberedValue16 = new StateCallback(state14, 29);
                        composer17.updateRememberedValue(rememberedValue16);
                    }
                    Function0 action12 = (Function0) rememberedValue16;
                    composer17.endReplaceGroup();
                    ButtonKt.TextButton(action12, null, false, null, null, null, null, null, null, ComposableSingletons.playerDialogLabel, composer17, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                /**
                 * Unit is returned whether the body was skipped or composed, as in every case.
                 */
                return Unit.INSTANCE;
