// ui.catalog.ListItemContent kinds 1 to 4 and the default, out of the build: they name HomologousChannelCard, categoryAccentColor, channelHighlightColor, chipAccentColor, groupTitle, selectCategory and selectedChipColor, which the tree lacks.

            1 -> {
                // Kind 1, a row of a category picker: items, selection, callback and extra are
                // untyped and each kind casts them to its own meaning; here selection is the
                // chosen category or null, and extra closes the picker.
                val item             = items[index] as LiveCategory
                val selectedCategory = selection as LiveCategory?
                val onCategoryClick  = callback as (LiveCategory) -> Unit
                val onDismiss        = extra as () -> Unit
                // Matched by categoryId, not by identity; with no selection, a row counts as
                // selected only when its own categoryId is also null.
                val isSelected = item.categoryId == selectedCategory?.categoryId
                // Reserved ids get a leading icon: favourites, all channels, and any id beginning
                // with "__custom__" (for example "__custom__7") a playlist icon; every other id
                // gets none.
                val specialIcon: ImageVector? = when (item.categoryId) {
                    "__favorites__"      -> Icons.Filled.Favorite
                    "__all_channels__"   -> Icons.Filled.Apps
                    else -> {
                        val id = item.categoryId
                        // The null check is needed because the reserved ids above never match a
                        // null categoryId, which falls through to here.
                        if (id != null && id.startsWith("__custom__"))
                            Icons.AutoMirrored.Filled.PlaylistPlay
                        else null
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (isSelected) categoryAccentColor().copy(alpha = 0.12f)
                            else Color.Transparent
                        )
                        .clickable {
                            // The choice is reported before the picker is dismissed.
                            onCategoryClick(item)
                            onDismiss()
                        }
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spacer sits inside this check, so rows without an icon start their text
                    // right at the 20 dp padding.
                    if (specialIcon != null) {
                        Icon(
                            imageVector        = specialIcon,
                            contentDescription = null,
                            tint               = if (isSelected) categoryAccentColor()
                            else MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier           = Modifier.size(18.dp),
                        )
                        Spacer(Modifier.width(10.dp))
                    }
                    // weight(1f) gives the name all the width left over, pushing the check mark to
                    // the row's end.
                    Text(
                        text = item.name,
                        modifier = Modifier.weight(1f),
                        color = if (isSelected) categoryAccentColor()
                        else MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                    )
                    if (isSelected) {
                        Icon(
                            imageVector        = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            tint               = categoryAccentColor(),
                            modifier           = Modifier.size(20.dp),
                        )
                    }
                }
                // Drawn after every row, selected or not, as its bottom separator.
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.1f)
                )
            }
            2 -> {
                // Kind 2, a channel card: selection maps category ids to display names, and extra
                // is the channel now playing, which must be non-null here.
                val ch               = items[index] as Channel2
                val categoryMap      = selection as Map<String?, String?>
                val onChannelClick   = callback as (Channel2) -> Unit
                val currentChannelId = (extra as Channel2).id
                // A category id missing from the map, or mapped to null, falls back to the
                // channel's groupTitle; e.g. a category "12" absent from the map shows the group
                // title instead.
                val categoryName = categoryMap[ch.category] ?: ch.groupTitle
                HomologousChannelCard(
                    channel = ch,
                    categoryName = categoryName,
                    isCurrentChannel = ch.id == currentChannelId,
                    onClick = { onChannelClick(ch) }
                )
            }
            /**
             * Kind 3, a category chip: selection is a State read during composition, so the chip
             * recomposes when it changes; extra is the flag a long press sets.
             */
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val cat              = items[index] as LiveCategory
                @Suppress("UNCHECKED_CAST")
                val selectedCategory = selection as State<LiveCategory?>
                val vm               = callback as ChannelsViewModel
                val showOptions      = extra as MutableState<Boolean>
                val isSelected = cat.categoryId == selectedCategory.value?.categoryId
                // The chip writes no selection itself: a tap goes only to vm.selectCategory, so
                // the highlight changes only when selectedCategory does.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 24.dp, end = 4.dp, bottom = 24.dp)
                        .clip(RoundedCornerShape(50))
                        .background(
                            if (isSelected) chipAccentColor()
                            else MaterialTheme.colorScheme.surfaceVariant
                        )
                        .combinedClickable(
                            onLongClick       = { showOptions.value = true },
                            onClick           = { vm.selectCategory(cat) },
                        )
                        .padding(horizontal = 14.dp, vertical = 6.dp)
                ) {
                    // Black text sits on the accent-coloured chip when selected.
                    Text(
                        text       = cat.name,
                        color      = if (isSelected) Color.Black
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize   = 15.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
            4 -> {
                // Kind 4, a 72 dp logo tile; selection is the current channel or null, and extra
                // is the view model.
                val ch               = items[index] as Channel2
                val onChannelClick   = callback as (Channel2) -> Unit
                val currentChannelId = (selection as Channel2?)?.id
                val vm               = extra as ChannelsViewModel
                val isCurrentChannel = ch.id == currentChannelId

                // The current channel gets a brighter background (alpha 0.18 against 0.06) and a 2
                // dp border in the highlight colour.
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            Color.White.copy(alpha = if (isCurrentChannel) 0.18f else 0.06f)
                        )
                        .then(
                            if (isCurrentChannel) {
                                Modifier.border(2.dp, channelHighlightColor(), RoundedCornerShape(8.dp))
                            } else {
                                // An empty Modifier leaves the chain unchanged for other channels.
                                Modifier
                            }
                        )
                        .clickable {
                            // The view model starts the channel before the callback hears of the
                            // click.
                            vm.playChannel(ch)
                            onChannelClick(ch)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // Fit with 6 dp padding keeps the whole logo visible inside the square,
                    // cropping none of it.
                    AsyncImage(
                        model              = ch.logoUrl,
                        contentDescription = ch.name,
                        modifier           = Modifier
                            .fillMaxSize()
                            .padding(6.dp)
                            .clip(RoundedCornerShape(6.dp)),
                        contentScale       = ContentScale.Fit,
                    )
                }
            }
            else -> {
                // Default kind, a category chip like kind 3, except that selection is a
                // MutableState holding the selected categoryId; every kind not matched above lands
                // here.
                val cat         = items[index] as LiveCategory
                val selectedId  = selection as MutableState<String?>
                val vm          = callback as ChannelsViewModel
                val showOptions = extra as MutableState<Boolean>
                val isSelected = cat.categoryId == selectedId.value
                // Unlike kind 3, a tap writes selectedId before calling vm.selectCategory, so the
                // highlight moves with the tap itself.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(50))
                        .background(
                            if (isSelected) selectedChipColor()
                            else Color.White.copy(alpha = 0.08f)
                        )
                        .combinedClickable(
                            onLongClick = { showOptions.value = true },
                            onClick     = {
                                selectedId.value = cat.categoryId
                                vm.selectCategory(cat)
                            },
                        )
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Selected text uses onPrimary over the selected chip colour; the rest is
                    // white at 60% alpha.
                    Text(
                        text       = cat.name,
                        color      = if (isSelected) MaterialTheme.colorScheme.onPrimary
                        else Color.White.copy(alpha = 0.6f),
                        fontSize   = 13.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                    )
                }
            }
