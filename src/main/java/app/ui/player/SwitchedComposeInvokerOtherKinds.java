// app.ui.player.SwitchedComposeInvoker kind 0, out of the build: PlayerOverlayKt is not in the tree.

            case 0: {
                Composer c = (Composer) composer;
                ((Integer) flags).intValue();
                // The low bit forces the re-run call to recompose rather than skip.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOverlayKt.SubtitleColorPickerRow(title, items, selectedIndex, onSelect, c, i);
                return Unit.INSTANCE;
            }
