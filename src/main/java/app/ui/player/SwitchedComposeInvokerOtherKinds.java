// app.ui.player.SwitchedComposeInvoker kind 0 and the default, out of the build: PlayerOverlayKt is not in the tree, and app/video/VideoPlayerKt.kt compiles as VideoPlayerKtKt (it has no @file:JvmName("VideoPlayerKt")).

            case 0: {
                Composer c = (Composer) composer;
                ((Integer) flags).intValue();
                // The low bit forces the re-run call to recompose rather than skip.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOverlayKt.SubtitleColorPickerRow(title, items, selectedIndex, onSelect, c, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer c = (Composer) composer;
                ((Integer) flags).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VideoPlayerKt.subtitleColorPickerRow(title, items, selectedIndex, onSelect, c, i);
                return Unit.INSTANCE;
            }
