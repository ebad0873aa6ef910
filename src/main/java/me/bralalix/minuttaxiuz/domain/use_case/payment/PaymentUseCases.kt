/*
 * Bundles the five card and balance use cases into one value, so a holder needs a single reference
 * for all payment calls.
 */
package me.bralalix.minuttaxiuz.domain.use_case.payment

data class PaymentUseCases(
    val addCardUseCase: AddCardUseCase,
    val confirmCardUseCase: ConfirmCardUseCase,
    val deleteCardUseCase: DeleteCardUseCase,
    val getCardsUseCase: GetCardsUseCase,
    val topUpBalanceUseCase: TopUpBalanceUseCase,
)
