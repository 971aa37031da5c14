/*
 * Runs one of eleven small bodies: cases 0 to 9 plus the else branch. Each body casts the two
 * stored payloads to the types it needs, then either performs a side effect and returns Unit or
 * builds a value and returns it. Cases 0 to 6 act on catalog, recording and sharing state. The
 * later branches build types, descriptors and scopes. A caseIndex paired with payloads of the
 * wrong type fails at the first cast, so callers must match what each branch expects.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import app.account.ui.ShareActionLambda
import app.catalog.CategoryVisibility
import app.catalog.ChannelVisibility
import app.model.LiveCategory
import app.catalog.LiveTvViewModel
import app.recording.SwitchThunk
import app.recording2.Recording
import app.ui.common.FileShareController
import common.Annotated
import components.LazyComponents
import declarations.AbstractTypeAlias
import declarations.ConstructorImpl
import declarations.DeclarationImpl
import declarations.FunctionImpl
import declarations.TypeAliasConstructor
import declarations.TypeParameterBase
import descriptors.Modality
import kotlinx.coroutines.launch
import loaded.LoadedTypeAlias
import names.ClassRef
import resolve.ResolutionContext
import scopes.LazyScope
import storage.StorageManagers
import types.TypeAttributes
import types.TypeFactory
import types.TypeSubstitutor
import util.CompactSet
import java.util.Collections

// Several small callbacks sharing one class; caseIndex selects which one runs.
internal class DispatchFunction(
    private val payloadA: Any?,
    private val payloadB: Any?,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * The DeclarationImpl argument is stored as payloadB and the other payload as payloadA, so
     * this order is reversed from the primary constructor.
     */
    constructor(
        n: DeclarationImpl,
        payload: Any?,
        case: Int,
    ) : this(payload, n, case)

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> run {
                val payloadA = (this.payloadA as (String) -> Unit)
                val payloadB = (this.payloadB as CategoryVisibility)
                (payloadA)((payloadB).category.categoryId)
                return Unit
            }

            1 -> run {
                val payloadA = (this.payloadA as LiveTvViewModel)
                val payloadB = (this.payloadB as LiveCategory)
                (payloadA).selectCategory((payloadB))
                return Unit
            }

            2 -> run {
                val payloadA = (this.payloadA as LiveTvViewModel)
                val payloadB = (this.payloadB as ChannelVisibility)
                val vm = (payloadA)
                val cId = (payloadB).channel.id
                // With no selected category there is no key to save the order under, so the list
                // is left untouched.
                val catId = vm.selectedCategory.value?.categoryId ?: return Unit
                val list = vm.currentChannels.toMutableList()
                val idx = list.indexOfFirst { it.id == cId }
                // Only a channel found after the first slot moves. For ids [a, b, c] and cId = c,
                // idx is 2 and [c, a, b] is saved. An idx of 0 (already first) or -1 (not found)
                // saves nothing.
                if (idx > 0) {
                    list.add(0, list.removeAt(idx))
                    vm.saveChannelOrder(catId, list)
                }
                return Unit
            }

            3 -> run {
                val payloadA = (this.payloadA)
                // Any value is accepted for payloadA; writing it to the state notifies Compose
                // readers of that state.
                val payloadB = (this.payloadB as MutableState<Any?>)
                (payloadB).value = (payloadA)
                return Unit
            }

            4 -> run {
                val payloadA = (this.payloadA as (Recording) -> Unit)
                val payloadB = (this.payloadB as Recording)
                (payloadA)((payloadB))
                return Unit
            }

            5 -> run {
                val payloadA = (this.payloadA)
                val payloadB = (this.payloadB)
                val rec = payloadA as Recording
                val nowMs =
                    (payloadB as androidx.compose.runtime.State<*>).value as Long
                // Progress as a fraction of duration: startedAt 1000, nowMs 31000 and durationMs
                // 60000 give 0.5. A time before the start clamps to 0 and one past the end clamps
                // to 1. Open-ended or zero-length recordings report 0.
                return if (!rec.isOpenEnded && rec.durationMs > 0)
                    (((nowMs - rec.startedAt).toFloat() / rec.durationMs).coerceIn(0f, 1f))
                else 0f
            }

            6 -> run {
                val payloadA = (this.payloadA as FileShareController)
                val payloadB = (this.payloadB as Recording)
                // busy acts as a gate, so a second call while a share is in flight launches
                // nothing. It is set and progress is reset before the coroutine starts on the
                // controller's scope.
                if (!payloadA.busy) {
                    payloadA.busy = true
                    payloadA.setProgress(0f)
                    payloadA.scope.launch(block = ShareActionLambda(payloadA, payloadB, null, 15))
                }
                return Unit
            }

            7 -> run {
                val payloadB = (this.payloadB as TypeParameterBase)
                // Builds an argument-free type from the type parameter's constructor, with a lazy,
                // lock-free member scope computed through a SwitchThunk that holds this object;
                // payloadA is not read.
                return TypeFactory.simpleType(
                    TypeAttributes.EMPTY,
                    payloadB.typeConstructor,
                    Collections.emptyList(),
                    LazyScope(
                        StorageManagers.NO_LOCKS,
                        SwitchThunk(
                            this,
                            22,
                        ),
                    ),
                    false,
                )
            }

            8 -> run {
                val payloadA = (this.payloadA as TypeSubstitutor)
                val payloadB = (this.payloadB as FunctionImpl)
                val outgoing = CompactSet()
                // Collects each overridden descriptor after substituting it through payloadA,
                // rather than the originals.
                for (con in payloadB.overriddenDescriptors) {
                    outgoing.add(con.substitute(payloadA))
                }
                return outgoing
            }

            9 -> run {
                val payloadA = (this.payloadA as TypeAliasConstructor)
                val payloadB = (this.payloadB as ConstructorImpl)
                val function = payloadB as FunctionImpl
                val typeAlias = payloadA.typeAliasDescriptor
                // The constructor is built before the null check below. Storage and alias come
                // from payloadA, annotations and kind from the underlying constructor, and source
                // from the alias.
                val result: FunctionImpl =
                    TypeAliasConstructor(
                        payloadA.storageManager,
                        payloadA.typeAliasDescriptor,
                        payloadB,
                        payloadA,
                        (payloadB as Annotated).annotations,
                        function.kind,
                        (typeAlias as DeclarationImpl).source,
                    )
                // Without a class behind the alias there is nothing to substitute through.
                val loadedAlias = typeAlias as LoadedTypeAlias
                val substitutor =
                    if (loadedAlias.classDescriptor == null) null
                    else TypeSubstitutor.create(loadedAlias.expandedType)
                if (substitutor == null) {
                    return null
                }
                // Receivers come from the underlying constructor, rewritten through the expanded
                // type. Type parameters and visibility come from the alias. Value parameters and
                // return type come from payloadA, whose returnType must be non-null or the !!
                // throws.
                val extensionReceiver = function.extensionReceiver?.substitute(substitutor)
                val contextReceivers = function.contextReceiverParameters.map { it.substitute(substitutor) }
                val aliasBase = typeAlias as AbstractTypeAlias
                result.initialize(
                    null,
                    extensionReceiver,
                    contextReceivers,
                    aliasBase.declaredTypeParameters,
                    payloadA.valueParameters,
                    payloadA.returnType!!,
                    Modality.FINAL,
                    aliasBase.visibility,
                )
                return result
            }

            else ->
                run{
                // Reached for every caseIndex outside 0 to 9, including negative ones. Returns the
                // default type of the built-in class named by the ClassRef's id.
                val payloadA = (this.payloadA as ResolutionContext)
                val payloadB = (this.payloadB as ClassRef)
                return (payloadA.components as LazyComponents).module.builtIns.classFor(payloadB.id).defaultType}
        }
    }
}
