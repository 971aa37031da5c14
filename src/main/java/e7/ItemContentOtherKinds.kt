// e7.ItemContent kinds 0, 1, 2, 4, 5, 6 and the default, out of the build: they name AvisoItemContent, CategoryChipClick, ChannelCheckCallback, CheckRowHelper, ChipLambdas, HistoryChipColors, ItemActionLambda, LiveChipColors, TrackSelectionAction and myListRow, which the tree lacks.

            0 -> {
                // In this kind items holds AvailabilityAlert values; an element of another type
                // fails here with a ClassCastException.
                val item = items[index] as AvailabilityAlert
                val key = item.alertKey()
                // Scope must come from a lazy grid and state must be a ReorderableLazyGridState. The alert key
                // identifies this entry to the helper.
                CheckRowHelper.GridItem(scope as LazyGridItemScope, state as ReorderableLazyGridState, key, null, false, null) {
                    AvisoItemContent(item, callback as Function1<*, *>)
                }
            }

            1 -> {
                val item = items[index] as CustomList
                // For a CustomList row, callback must be a one-argument function and state a
                // MutableState; each action is remembered per item, so recomposing the list
                // rebuilds it only when its keys change.
                myListRow(
                    item,
                    remember(callback, item) { ItemActionLambda(callback as Function1<*, *>, item, 8) },
                    remember(item) { ItemActionLambda(item, state as MutableState<*>, 9) }
                )
            }

            2 -> {
                val item = items[index] as CustomTvCategory
                val channels = item.channels
                // In this kind callback carries the Channel2 being filed and state carries the
                // toggle function, so the row checks the categories that already hold that
                // channel.
                val context = callback as Channel2
                // Matches by id only: for a category with channels a and b and a channel whose id
                // is b, the box is checked; an empty category is never checked.
                val selected = channels.any { it.id == context.id }
                val onToggle = state as Function2<*, *, *>
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(
                            onClick = remember(onToggle, item, selected) {
                                // Keyed on selected as well, so after a toggle the row's click
                                // action is rebuilt with the new state.
                                DispatchAction(selected, onToggle, 1, item)
                            }
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the row's action, the box's callback is not keyed on selected,
                    // because Checkbox hands the new checked value to onCheckedChange.
                    Checkbox(
                        checked = selected,
                        onCheckedChange = remember(onToggle, item) { ChannelCheckCallback(onToggle, item, 19) },
                        colors = CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.colorScheme.primary
                        )
                    )
                    Spacer(Modifier.width(4.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = item.name,
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1
                        )
                        Text(
                            text = stringResource(
                                R.string.chan_count,
                                channels.size
                            ),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }

            4 -> {
                val item = items[index] as GenreItem
                // state is the selected genre id or null; with null no chip is highlighted.
                val selected = (state as Int?) == item.id
                // A selected chip inverts the colours: a white background with dark text,
                // otherwise a dark background with white text.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(if (selected) Color.White else Color(0xFF182131))
                        .clickable(
                            onClick = remember(callback, item) {
                                ItemActionLambda(callback as Function1<*, *>, item, 17)
                            }
                        )
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = item.name,
                        color = if (selected) Color(0xFF101418) else Color.White,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }

            5 -> {
                // Items here are plain strings, each shown as a chip with a history icon and its
                // text cut to one line with an ellipsis.
                val item = items[index] as String
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.height(44.dp).clip(RoundedCornerShape(50)).background(HistoryChipColors.background)
                        .clickable(
                            onClick = remember(callback, item) {
                                // The chip's tap and the trailing button both build a
                                // StringClickAction on the same text, told apart by the first
                                // argument, 1 or 2; the tap uses callback and the button uses
                                // state.
                                StringClickAction(1, item, callback as Function1<*, *>)
                            }
                        )
                        .padding(start = 13.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.History,
                        contentDescription = null,
                        tint = HistoryChipColors.iconTint(),
                        modifier = Modifier.size(18.dp)
                    )
                    Text(
                        text = item,
                        color = Color.White,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    IconButton(
                        onClick = remember(state, item) { StringClickAction(2, item, state as Function1<*, *>) },
                        modifier = Modifier.size(36.dp),
                        content = ChipLambdas.removeIconContent
                    )
                }
            }

            6 -> {
                val selected = items[index] as LiveCategory
                // callback is the state of the current category; when its value is null, no chip
                // is active.
                val reference = callback as State<LiveCategory?>
                // Compares categoryId rather than the object, so a category reloaded with the same
                // id stays highlighted.
                val active = selected.categoryId == reference.value?.categoryId
                val bg = if (active) LiveChipColors.selectedBackground() else MaterialTheme.colorScheme.surfaceVariant
                // state is the view model that the chip's click action is built with, remembered
                // per view model and category.
                val viewModel = state as LiveTvViewModel
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 16.dp)
                        .clip(RoundedCornerShape(50))
                        .background(bg)
                        .clickable(
                            onClick = remember(viewModel, selected) { CategoryChipClick(viewModel, selected, 1) }
                        )
                        .padding(horizontal = 14.dp, vertical = 6.dp)
                ) {
                    Text(
                        text = selected.name,
                        color = if (active) Color.Black else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp,
                        fontWeight = if (active) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }

            else -> {
                // This kind needs items to be an ArrayList of PlayerTrackChoice, state to be the
                // ExoPlayer and callback a boolean state handed to the selection action.
                val choice = (items as ArrayList<*>)[index] as PlayerTrackChoice
                val player = state as ExoPlayer
                // Spans the full width, so the whole row is tappable.
                TextButton(
                    onClick = remember(player, choice) {
                        TrackSelectionAction(player, choice, callback as MutableState<Boolean>)
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TrackLabelButtonContent(choice)
                }
            }
